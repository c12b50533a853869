/*
 * Saves a bitmap as a JPEG image the device gallery can show, and turns a validity-period unit
 * code into a localized label. addBitmapToAlbum picks the write path by SDK level. From Android 10
 * (API 29) it writes through the ContentResolver to a Uri from FileManageUtils and resolves that
 * Uri back to a file path. Below that it writes a file into the image save directory and asks
 * MediaScanner to index it. Each path returns "" on failure instead of throwing.
 */
package com.jd.sdk.imui.group.qrcode;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.utils.MediaScanner;
import com.jd.sdk.imui.utils.Uri2PathUtil2;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class Utils {

    /**
     * 将生成的二维码图片字节流保存到系统相册中
     * @param bitmap 生成的二维码图片字节流
     * @param imgName 图片名称
     * @return 相册路径
     */
    public static String addBitmapToAlbum(Bitmap bitmap, String imgName) {
        String path = "";
        // API 29 and above cannot rely on writing straight into a shared directory, so the
        // Uri-based path is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = addBitmapToAlbumForAndroidQ(bitmap, imgName);
        } else {
            path = addBitmapToAlbumForOthers(bitmap, imgName);
        }
        return path;
    }

    /**
     * 获取二维码有效期单位
     * @param unit 有效期单位枚举值
     * @return 有效期单位对应的文案
     */
    public static String getQRCodeValidityPeriodUnit(Integer unit) {
        // The switch unboxes the Integer, so unit must be non-null. For example 2 gives the day
        // label and 4 the "time" label, while 0, 1 or any other value gives the forever label.
        switch (unit) {
            case 2:
                return IMCoreApp.getApplication().getString(R.string.jm_group_qr_code_unit_day);
            case 3:
                return IMCoreApp.getApplication().getString(R.string.jm_group_qr_code_unit_hour);
            case 4:
                return IMCoreApp.getApplication().getString(R.string.jm_group_qr_code_unit_time);
            default:
                return IMCoreApp.getApplication().getString(R.string.jm_group_qr_code_unit_forever);
        }
    }

    /**
     * 将生成的二维码图片字节流保存到系统相册中（适配Android 10.0）
     */
    private static String addBitmapToAlbumForAndroidQ(Bitmap bitmap, String imgName) {
        // 兼容Android 10.0
        String path;
        ContentResolver resolver = IMCoreApp.getApplication().getContentResolver();
        Uri uri = FileManageUtils.getImageSaveUri(resolver, imgName);
        // Without a Uri there is nowhere to write, so the caller gets "".
        if (uri == null) {
            return "";
        }

        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            // openOutputStream may return null; no image is written then, and "" is returned.
            if (out != null) {
                // 通过io流的方式来压缩保存图片
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // The returned path is resolved from the content Uri, so it need not contain
                // imgName as given.
                path = Uri2PathUtil2.getRealPath(IMCoreApp.getApplication(), uri);
            } else {
                path = "";
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // 关闭相关的流
            try {
                // The stream is closed on success and on failure; the value returned by the try
                // block is already fixed by this point.
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将生成的二维码图片字节流保存到系统相册中
     */
    private static String addBitmapToAlbumForOthers(Bitmap bitmap, String imgName) {
        FileOutputStream fos = null;
        try {
            // For example imgName "qr_123" gives "<save dir>/qr_123.jpg", and that full path is
            // returned on success.
            String filePath = FileManageUtils.getImageSaveDir() + "/" + imgName + ".jpg";
            File file = new File(filePath);
            // A file with the same name is removed first, so a new image replaces the old one
            // instead of clashing with it.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            // JPEG data at quality 90, matching the ".jpg" suffix and the MIME type passed to the scanner.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            // 其次把文件插入到系统图库(图片保存之后更新到相册，这样才能在相册找到图片)
            MediaScanner mediaScanner = new MediaScanner(IMCoreApp.getApplication());
            mediaScanner.scanFile(filePath, FileType.getMimeType(filePath));
            return filePath;
        } catch (IOException e) {
            // IOException is only logged, and control falls through to return "".
            LogUtils2.error("Utils", e.toString());
        } finally {
            if (fos != null) {
                try {
                    // The stream is flushed before it is closed, and this runs whether or not
                    // compress succeeded.
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

}
