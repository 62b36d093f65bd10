package com.lanvalix.common.util;

import com.lanvalix.common.logger.Ln;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers that report failure by their result instead of throwing.
 */
public class FileUtils {

    /**
     * Makes the folder and its parents; true when it exists afterwards.
     */
    public static boolean mkdir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isFileExists(String path) {
        return Utils.isNotEmptyString(path) && new File(path).isFile();
    }

    /**
     * Copies one file over the target, making the target's folder; false when it fails.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        File dst = new File(dstPath);
        if (Utils.isNotNull(dst.getParentFile())) {
            mkdir(dst.getParentFile());
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            out = new FileOutputStream(dst);
            copy(in, out);
            return true;
        } catch (Exception e) {
            Ln.e(e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it; true when nothing is left.
     */
    public static boolean delete(String path) {
        return Utils.isNotEmptyString(path) && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (Utils.isNotNull(children)) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }

    private static void close(java.io.Closeable closeable) {
        try {
            if (Utils.isNotNull(closeable)) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }
}
