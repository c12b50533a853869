/*
 * Saves a bitmap as a JPEG in the device's picture storage, choosing the route by API level. On
 * API 29 and above it writes through the ContentResolver to a Uri from FileManageUtils. Below that
 * it writes a .jpg file into the FileManageUtils image directory and passes the path to
 * MediaScanner. Both routes return false when no destination can be opened or an IOException
 * occurs, and true otherwise; the boolean returned by compress is not checked.
 */
package com.jd.sdk.imui.utils;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存到相册的工具类
 */
public class AlbumUtils {

    /**
     * 保存位图到相册
     */
    public static boolean addBitmapToAlbum(Bitmap bitmap, String fileName) {
        // API 29 is Android 10 (Q), where images are written through MediaStore Uris rather than
        // direct file paths.
        if (Build.VERSION.SDK_INT >= 29) {
            return addBitmapToAlbumForAndroidQ(bitmap, fileName);
        } else {
            return addBitmapToAlbumForOthers(bitmap, fileName);
        }
    }

    /**
     * android Q以上版本的图片保存
     */
    private static boolean addBitmapToAlbumForAndroidQ(Bitmap bitmap, String fileName) {
        OutputStream imageOut = null;
        try {
            // Only the name without its extension goes to getImageSaveUri.
            String saveFileName = FileManageUtils.getFileNameNoExt(fileName);
            ContentResolver resolver = IMCoreApp.getApplication().getContentResolver();
            Uri insertUri = FileManageUtils.getImageSaveUri(resolver, saveFileName);
            // If no Uri can be created, nothing is written and the method reports failure.
            if (insertUri == null) {
                return false;
            }
            imageOut = resolver.openOutputStream(insertUri);
            if (imageOut != null) {
                // The image is written at JPEG quality 90, and the stream is closed in the finally
                // block.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageOut);
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (imageOut != null) {
                try {
                    imageOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * android Q以下版本的图片保存
     */
    private static boolean addBitmapToAlbumForOthers(Bitmap bitmap, String fileName) {
        FileOutputStream fos = null;
        try {
            String saveFileName = FileManageUtils.getFileNameNoExt(fileName);
            // The path is the image directory plus the extension-free name plus .jpg, whatever
            // extension fileName had.
            String directory = FileManageUtils.getImageSaveDir() + "/" + saveFileName + ".jpg";
            File file = new File(directory);
            // Any existing file with the same name is replaced by the new image.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // The image is encoded as JPEG to match the .jpg name, with a quality of 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // The path and its MIME type go to MediaScanner so the new file gets indexed.
            new MediaScanner(IMCoreApp.getApplication()).scanFile(directory, FileType.getMimeType(directory));
        } catch (IOException e) {
            LogUtils2.error("AlbumUtils", e.toString());
            return false;
        } finally {
            if (fos != null) {
                try {
                    // This runs on both the success and the failure path, flushing before close.
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
