package com.jd.lib.un.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.meltatix.utils.StringUtils2;

/**
 * 裁剪
 * 缩放
 * 倾斜
 * 旋转
 */
public class BitmapUtils {

    /**
     * 裁剪
     *
     * @param src 源图片
     * @param x   开始坐标x
     * @param y   开始坐标y
     * @param w   宽度
     * @param h   高度
     * @return 裁切后的图片
     */
    public static Bitmap cropBitmap(Bitmap src, int x, int y, int w, int h) {
        return cropBitmap(src, x, y, w, h, false);
    }

    /**
     * 裁剪
     *
     * @param src       源图片
     * @param x         开始坐标x
     * @param y         开始坐标y
     * @param w         宽度
     * @param h         高度
     * @param isRecycle 是否回收
     * @return 裁切后的图片
     */
    public static Bitmap cropBitmap(Bitmap src, int x, int y, int w, int h, boolean isRecycle) {
        if (isInvalidBitmap(src)) {
            return null;
        }
        // The result is built before the source may be recycled, because createBitmap reads pixels
        // from it. A region outside the source throws IllegalArgumentException.
        Bitmap ret = Bitmap.createBitmap(src, x, y, w, h);
        if (isRecycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    private static File toFile(String imagePath) {
        return StringUtils2.isEmpty(imagePath) ? null : new File(imagePath);
    }

    /**
     * The dot must come after the last separator, so "dir.v2/photo" has no extension and
     * "a/photo.jpg" gives "jpg". Null or empty input is returned unchanged.
     */
    private static String getExtension(String imagePath) {
        if (StringUtils2.isEmpty(imagePath)) {
            return imagePath;
        }
        int indexOfDot = imagePath.lastIndexOf('.');
        int indexOfSlash = imagePath.lastIndexOf(File.separator);
        if (indexOfDot != -1 && indexOfSlash < indexOfDot) {
            return imagePath.substring(indexOfDot + 1);
        } else {
            return "";
        }
    }

    // 先按文件头识别图片类型，识别不出时再取后缀名
    public static String getImageExtension(File file) {
        // A null file gives "". A missing or unrecognised file falls back to the upper-cased path
        // extension, e.g. "photo.jpg" gives "JPG", whereas header detection would report "JPEG".
        if (file == null) {
            return "";
        }

        InputStream inputStream = null;
        String ext = null;

        try {
            inputStream = new FileInputStream(file);
            String type = detectImageType(inputStream);
            if (type != null) {
                return type;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        ext = getExtension(file.getAbsolutePath());
        return TextUtils.isEmpty(ext) ? ext : ext.toUpperCase();
    }

    private static String detectImageType(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }

        String imageType = null;
        try {
            // A short file fills only the leading bytes and the rest stay 0. So a two-byte file
            // can still match JPEG or BMP but never PNG. An empty file reads -1 and gives null.
            byte[] bytes = new byte[8]; // 假设图片文件至少有8个字节的头部信息

            if (inputStream.read(bytes, 0, bytes.length) != -1) {
                imageType = detectImageTypeFromBytes(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageType;
    }

    public static String getImageExtensionByPath(String imagePath) {
        return getImageExtension(toFile(imagePath));
    }

    /**
     * The four signatures differ in their first byte, so the order of the checks does not change
     * the result.
     */
    private static String detectImageTypeFromBytes(byte[] bytes) {
        if (isJpeg(bytes)) {
            return "JPEG";
        } else if (isGif(bytes)) {
            return "GIF";
        } else if (isPng(bytes)) {
            return "PNG";
        } else if (isBmp(bytes)) {
            return "BMP";
        }
        return null;
    }

    private static boolean isJpeg(byte[] bytes) {
        // FF D8
        return bytes.length >= 2 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
    }

    /**
     * Byte 4 may take either of two values, so both header variants are accepted.
     */
    private static boolean isGif(byte[] bytes) {
        // 47 49 46 38 37 61 或 47 49 46 38 39 61
        return bytes.length >= 6 &&
                bytes[0] == (byte) 0x47 && bytes[1] == (byte) 0x49 && bytes[2] == (byte) 0x46 &&
                bytes[3] == (byte) 0x38 && (bytes[4] == (byte) 0x37 || bytes[4] == (byte) 0x39) && bytes[5] == (byte) 0x61;
    }

    private static boolean isPng(byte[] bytes) {
        // 89 50 4E 47 0D 0A 1A 0A
        return bytes.length >= 8 &&
                bytes[0] == (byte) 0x89 && bytes[1] == (byte) 0x50 && bytes[2] == (byte) 0x4E &&
                bytes[3] == (byte) 0x47 && bytes[4] == (byte) 0x0D && bytes[5] == (byte) 0x0A &&
                bytes[6] == (byte) 0x1A && bytes[7] == (byte) 0x0A;
    }

    private static boolean isBmp(byte[] bytes) {
        // 42 4D
        return bytes.length >= 2 && bytes[0] == (byte) 0x42 && bytes[1] == (byte) 0x4D;
    }

    public static boolean isImageFile(File file) {
        return file != null && isImagePath(file.getPath());
    }

    /**
     * Matches by suffix only, ignoring case. GIF is not included, and a null path throws
     * NullPointerException.
     */
    public static boolean isImagePath(String path) {
        final String imagePath = path.toUpperCase();
        return imagePath.endsWith(".PNG") || imagePath.endsWith(".JPG")
                || imagePath.endsWith(".JPEG") || imagePath.endsWith(".BMP");
    }

    private static boolean isInvalidBitmap(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * 获取角度
     *
     * @param imagePath 图片路径
     * @return 旋转角度，读取失败时返回 -1
     */
    public static int getExifRotation(String imagePath) {

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转角度，有些系统把拍照的图片旋转了，有的没有旋转
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotationAngle = 0;
            // Only the three pure rotations map to an angle. Normal, flipped, transposed or
            // missing orientation all give 0. A return of -1 means the file could not be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
                default:
                    break;
            }
            return rotationAngle;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 旋转
     *
     * @param src 源图片
     * @param px  坐标x
     * @param py  坐标y
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap src, int angle, float px, float py) {
        return rotateBitmap(src, angle, px, py, false);
    }

    /**
     * 旋转
     *
     * @param src       源图片
     * @param px        坐标x
     * @param py        坐标y
     * @param isRecycle 是否回收
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap src, int angle, float px, float py, boolean isRecycle) {
        if (isInvalidBitmap(src)) {
            return null;
        }
        // A zero angle returns the source object itself, and it is never recycled here, even when
        // isRecycle is true.
        if (angle == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, px, py);
        // filter=true smooths the resampled pixels. The rotation turns about px, py.
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (isRecycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 缩放
     *
     * @param src       源图片
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        return scaleBitmap(src, newWidth, newHeight, false);
    }

    /**
     * 缩放
     *
     * @param src       源图片
     * @param newWidth  新宽度
     * @param newHeight 新高度
     * @param isRecycle 是否回收
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight, boolean isRecycle) {
        if (isInvalidBitmap(src)) {
            return null;
        }
        // filter=true applies bilinear filtering while scaling.
        Bitmap ret = Bitmap.createScaledBitmap(src, newWidth, newHeight, true);
        if (isRecycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 倾斜
     *
     * @param src       源图片
     * @param kx        倾斜因子x
     * @param ky        倾斜因子y
     * @return 倾斜后的图片
     */
    public static Bitmap skewBitmap(Bitmap src, float kx, float ky) {
        // Without a pivot, the skew is taken about the origin, the top-left corner.
        return skewBitmap(src, kx, ky, 0, 0, false);
    }

    /**
     * 倾斜
     *
     * @param src       源图片
     * @param kx        倾斜因子x
     * @param ky        倾斜因子y
     * @param px        坐标x
     * @param py        坐标y
     * @return 倾斜后的图片
     */
    public static Bitmap skewBitmap(Bitmap src, float kx, float ky, float px, float py) {
        return skewBitmap(src, kx, ky, px, py, false);
    }

    /**
     * 倾斜
     *
     * @param src       源图片
     * @param kx        倾斜因子x
     * @param ky        倾斜因子y
     * @param px        坐标x
     * @param py        坐标y
     * @param isRecycle 是否回收
     * @return 倾斜后的图片
     */
    public static Bitmap skewBitmap(Bitmap src, float kx, float ky, float px, float py, boolean isRecycle) {
        if (isInvalidBitmap(src)) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setSkew(kx, ky, px, py);
        Bitmap ret = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        if (isRecycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * 倾斜
     *
     * @param src       源图片
     * @param kx        倾斜因子x
     * @param ky        倾斜因子y
     * @param isRecycle 是否回收
     * @return 倾斜后的图片
     */
    public static Bitmap skewBitmap(Bitmap src, float kx, float ky, boolean isRecycle) {
        return skewBitmap(src, kx, ky, 0, 0, isRecycle);
    }
}
