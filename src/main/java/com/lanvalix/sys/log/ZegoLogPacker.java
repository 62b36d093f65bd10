/*
 * Packs the zegoavlog log files into a zip off the main thread. packLogsAsync runs on the io
 * scheduler. There, collectLogFiles copies up to three zegoavlog files from the app's external
 * files folder into a micozegozip staging folder, and the folder is zipped to <timeTag>zego.zip
 * beside it. A StatusEvent is then posted on the main thread. deleteZipFiles needs the same
 * timeTag to remove both the zip and the staging folder.
 */
package com.lanvalix.sys.log;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.AppInfoUtils;
import com.lanvalix.common.util.FileUtils;
import com.lanvalix.common.util.Utils;
import com.lanvalix.data.event.EventBus;

import java.io.File;

import org.zeroturnaround.zip.ZipUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZegoLogPacker {

    /**
     * Returns "" when there is no context or no external files folder. Every path below then
     * starts from "", so the staging folder becomes /micozegozip/ at the filesystem root.
     */
    public static String getExternalLogDir() {
        if (Utils.isNull(AppInfoUtils.INSTANCE.getContext())
                || Utils.isNull(AppInfoUtils.INSTANCE.getContext().getExternalFilesDir(null))) {
            return "";
        }
        return AppInfoUtils.INSTANCE.getContext().getExternalFilesDir(null).getAbsolutePath();
    }

    public static File collectLogFiles() {
        // 复制文件
        String externalLogDir = getExternalLogDir() + File.separator;
        String logZipDir = getZipDir();
        String srcLogFile1 = externalLogDir + "zegoavlog1.txt";
        String srcLogFile2 = externalLogDir + "zegoavlog2.txt";
        String srcLogFile3 = externalLogDir + "zegoavlog3.txt";

        File dstZipFiles = new File(logZipDir);
        // The folder is created first because each copy targets a path inside it.
        FileUtils.mkdir(dstZipFiles);

        if (FileUtils.isFileExists(srcLogFile1)) {
            FileUtils.copyFile(srcLogFile1, logZipDir + "zegoavlog1.txt");
        }
        if (FileUtils.isFileExists(srcLogFile2)) {
            FileUtils.copyFile(srcLogFile2, logZipDir + "zegoavlog2.txt");
        }
        if (FileUtils.isFileExists(srcLogFile3)) {
            FileUtils.copyFile(srcLogFile3, logZipDir + "zegoavlog3.txt");
        }
        // Returns null when the staging folder is missing or empty. The folder is not cleared
        // first, so files left by an earlier run that deleteZipFiles did not clean up still make
        // the result non-null and are zipped again.
        if (!dstZipFiles.exists() || Utils.isEmptyArray(dstZipFiles.list())) {
            return null;
        }
        return dstZipFiles;
    }

    private static String getZipDir() {
        return getExternalLogDir() + File.separator + "micozegozip" + File.separator;
    }

    /**
     * The time tag is put directly before the name: timeTag 42 gives <external dir>/42zego.zip.
     */
    public static String getZipFilePath(long timeTag) {
        return getExternalLogDir() + File.separator + timeTag + "zego.zip";
    }


    public static void deleteZipFiles(long timeTag) {
        FileUtils.delete(getZipFilePath(timeTag));
        FileUtils.delete(getZipDir());
    }

    public static void packLogsAsync(final long timeTag) {
        Observable.just(timeTag)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        boolean result = false;
                        // Every Throwable is caught inside map, so the stream never errors. This
                        // matters because subscribe is given only an onNext action.
                        try {
                            File collectDir = collectLogFiles();
                            if (Utils.isNotNull(collectDir)) {
                                File zipFile = new File(getZipFilePath(aLong));
                                ZipUtil.pack(collectDir, zipFile);
                                result = true;
                            }
                        } catch (Throwable e) {
                            Ln.e("ZegoLogManager packZip ", e);
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        // 2 means the zip was written; 1 means there was nothing to pack or
                        // packing failed.
                        EventBus.post(new StatusEvent(result ? 2 : 1));
                    }
                });
    }
}
