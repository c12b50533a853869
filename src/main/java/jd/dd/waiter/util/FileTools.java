/*
 * Shrinks images and extracts zip archives. getCompressImage reads the image bounds, picks a
 * subsampling factor from the longer side, decodes again and writes a JPEG to the temporary
 * directory; on failure it reports to the business monitor and falls back to the original path.
 * compress exposes only the resulting path. unzipFileByKeyword opens the archive and hands its
 * entries to unzipItem, which filters them by keyword and writes each match through
 * unzipChildFile; any rejected or failed entry stops the whole extraction, leaving earlier files
 * in place.
 */
package jd.dd.waiter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.utils.FileUtils;

public class FileTools {

    /**
     * Result of getCompressImage: the pixel size of the written bitmap and its absolute path, or
     * on failure the 1080x1920 limits and the untouched input path.
     */
    public static class ImageInfo{
        public int width;
        public int height;
        public String url;
        public ImageInfo(int width, int height,String url){
            this.width = width;
            this.height = height;
            this.url = url;
        }
    }

    private static final String TAG = "FileTools";

    /**
     * Returns the compressed file's path, or remotePath unchanged when no path came back; because
     * getCompressImage falls back to the input path on error, a failed compression also yields the
     * original.
     */
    public static String compress(String remotePath) {
        ImageInfo result = getCompressImage(remotePath);
        if (result !=null && result.url!= null) {
            remotePath = result.url;
        }
        return remotePath;
    }

    public static ImageInfo getCompressImage(String imagePath) {
        float maxWidth = 1080;
        float maxHeight = 1920;
        try {
            BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
            // The first decode reads only the dimensions into the options without allocating
            // pixels; the flag is then cleared so the second decode produces a real bitmap.
            bitmapFactoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bitmapFactoryOptions);
            bitmapFactoryOptions.inJustDecodeBounds = false;
            int outWidth = bitmapFactoryOptions.outWidth;
            int outHeight = bitmapFactoryOptions.outHeight;
            // Only landscape images wider than 1080 or portrait images taller than 1920 are
            // subsampled, with the truncated ratio as the factor. For example, 4000x3000 gives
            // (int)(4000/1080)=3, which the decoder rounds down to a power of two, giving 2.
            // Square images keep 1 at any size.
            int inSampleSize = 1;
            //只壓縮大圖
            if (outWidth > outHeight && outWidth > maxWidth) {
                //以寬度為基準進行壓縮
                inSampleSize = (int) (outWidth / maxWidth);
            } else if (outWidth < outHeight && outHeight > maxHeight) {
                //以高度為基準進行壓縮
                inSampleSize = (int) (outHeight / maxHeight);
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            bitmapFactoryOptions.inSampleSize = inSampleSize;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, bitmapFactoryOptions);

            File localFile = new File(FileUtils.getDirTemporary());
            // The file is named by the current time in milliseconds and written as a quality-75
            // JPEG.
            File compressPic = new File(localFile, "temp" + System.currentTimeMillis());
            FileOutputStream fis = new FileOutputStream(compressPic);
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 75, fis);
            } finally {
                fis.close();
            }
            // Width and height are read before recycle, which frees the pixels.
            ImageInfo info = new ImageInfo(bm.getWidth(),bm.getHeight(),compressPic.getAbsolutePath());
            bm.recycle();
            return info;
        } catch (Exception e) {
            // Any exception, including a null bitmap when the file cannot be decoded, is logged,
            // reported and answered with the original path.
            LogUtils.e(TAG, "ERROR: image compress: " + e.getMessage());
            statCompressFileException(imagePath,e.getMessage());
            return new ImageInfo((int)maxWidth,(int)maxHeight,imagePath);
        }
    }

    /**
     * Sends a compressImageFailed client-exception event with the path and message; its own
     * failures are only logged, so reporting never throws into the caller.
     */
    public static void statCompressFileException(String imagePath,String errorMsg){
        try {
            Map<String, Object> desc = new HashMap<>();
            desc.put("path",imagePath);
            desc.put("errorMsg",errorMsg);
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createClientException()
                    .eventName("compressImageFailed")
                    .desc(desc).build());
        } catch (Exception e) {
            LogUtils.e("FileTools","statCompressFileException error",e);
        }

    }

    /**
     * 解压文件，按关键字筛选压缩包里的文件
     *
     * @param zipFile 压缩包文件
     * @param targetFolder 解压后的目标文件夹
     * @param keyword 目标文件名关键字
     */
    public static void unzipFileByKeyword(File zipFile, File targetFolder, String keyword) throws IOException {
        // Null arguments return silently; the ZipFile is closed in finally even when extraction
        // throws.
        if (zipFile == null || targetFolder ==null) return;
        ZipFile zipRes = new ZipFile(zipFile);
        Enumeration enumeration = zipRes.entries();
        try {
            unzipItem(zipRes, enumeration, targetFolder, keyword);
        } finally {
            zipRes.close();
        }
    }

    public static void unzipItem(ZipFile zipRes, Enumeration<?> enumeration, File targetFolder, String keyword) throws IOException {
        while (enumeration.hasMoreElements()) {
            ZipEntry entry = (ZipEntry) enumeration.nextElement();
            String zipName = entry.getName();
            // An entry name holding ../ ends the loop for all remaining entries, not just this
            // one.
            if(zipName.contains("../")){
                return;
            }
            // An empty or null keyword extracts every entry; otherwise an entry is taken when
            // keyword appears anywhere in its full name, directory entries included.
            if(android.text.TextUtils.isEmpty(keyword)){
                if (!unzipChildFile(targetFolder, zipRes, entry)) {
                    return;
                }
            } else if (zipName.contains(keyword)) {
                if (!unzipChildFile(targetFolder, zipRes, entry)) {
                    return;
                }
            }
        }
    }

    private static boolean unzipChildFile(File destDir, ZipFile zipFile1, ZipEntry zipEntry)
            throws IOException {
        File destFile = new File(destDir, zipEntry.getName());
        // Canonical paths resolve .. and links, and the entry is refused unless it lands on
        // destDir itself or beneath it. The separator is appended before startsWith so that a
        // sibling such as /data/out2 is not accepted as inside /data/out.
        String destDirPath = destDir.getCanonicalPath();
        String destFilePath = destFile.getCanonicalPath();
        if (!destFilePath.equals(destDirPath)
                && !destFilePath.startsWith(destDirPath.endsWith(File.separator) ? destDirPath : destDirPath + File.separator)) {
            return false;
        }
        if (zipEntry.isDirectory()) {
            // A directory entry only needs its folder, so it succeeds if the folder already exists
            // or can be created.
            return destFile.isDirectory() || destFile.mkdirs();
        }

        if (ensureFile(destFile)) {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                bis = new BufferedInputStream(zipFile1.getInputStream(zipEntry));
                bos = new BufferedOutputStream(new FileOutputStream(destFile));
                int b;
                // Copies in 1024-byte chunks, writing only the count read each time.
                byte[] buffer = new byte[1024];
                while ((b = bis.read(buffer)) != -1) {
                    bos.write(buffer, 0, b);
                }
            } finally {
                if (bis != null) {
                    bis.close();
                }
                if (bos != null) {
                    bos.close();
                }
            }
        } else {
            return false;
        }

        return true;
    }

    /** The file exists afterwards (its folders made, an empty file created when there was none). */
    private static boolean ensureFile(File file) throws IOException {
        File parent = file.getParentFile();
        // A file with no parent path skips folder creation.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        return file.isFile() || file.createNewFile();
    }
}
