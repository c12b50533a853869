/*
 * File-system helpers for the download code: deleting and renaming files, and checking free space
 * on the app's external files storage before a download creates its target directory.
 */
package com.jd.lib.arvrlib.download;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

class FileUtils2 {

    public FileUtils2() {
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) file.delete();
        }
    }

    /**
     * Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000; returns -1
     * with no context or when StatFs fails, which makes ensureDirectory() refuse.
     */
    public static long getAvailableSpace(Context context) {
        if (context == null) return -1;
        File externalFilesDir = context.getExternalFilesDir(null);
        long blockSize, availableBlocks;
        try {
            StatFs statFs = new StatFs(externalFilesDir.getPath());
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
            return blockSize * availableBlocks;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * if there is more free space than fileSize and the directory exists or could be created return true else return false
     *
     * @param fileSize
     * @param directory
     * @return
     */
    public static boolean ensureDirectory(Context context, final String directory, final long fileSize) {

        // A zero size also fails, as does free space that is not strictly greater than the size,
        // so an exact fit is refused.
        if (context == null || directory == null || fileSize == 0 || getAvailableSpace(context) <= fileSize)
            return false;

        File directoryFile = new File(directory);
        return directoryFile.exists() || directoryFile.mkdirs();
    }

    /**
     * Returns File.renameTo's result, which the caller treats as a failed download when false.
     */
    public static boolean renameFile(final String fromFile, final String toFile) {
        File f = new File(fromFile);
        File t = new File(toFile);
        return f.renameTo(t);
    }

}
