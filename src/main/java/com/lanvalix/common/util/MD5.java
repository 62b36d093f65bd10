/*
 * Streams a file through a MessageDigest in 8 KB chunks and hex-encodes the 16-byte result; any
 * failure is logged and gives "".
 */
package com.lanvalix.common.util;

import com.lanvalix.common.logger.Ln;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lowercase hex digits.
 */
public class MD5 {

    /**
     * The file's digest, or "" when it cannot be read.
     */
    public static String md5(java.io.File file) {
        InputStream in = null;
        try {
            // The digest is created inside the try, so a missing MD5 algorithm also ends in "".
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff stops negative bytes from sign-extending, and %02x pads each byte to
                // two digits (0x0a gives "0a"), so the result is 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Ln.e(e);
            return "";
        } finally {
            // The close runs on both success and failure; a close error is dropped and does not
            // change the result.
            try {
                if (Utils.isNotNull(in)) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
