/*
 * Measures, orients, sizes and compresses local images for image messages, and rewrites remote
 * image URLs into sized thumbnail URLs. init must run first, because it fills the static screen
 * and reference sizes that formatShowSize, formatSizeToScreen, fitCompress and getPreferredSize
 * read. setupImage is the main path: it reads file size, bounds and EXIF rotation, swaps width and
 * height for quarter turns, and derives a display size. It then keeps the original path or takes a
 * compressed copy from fitCompress and compress. generateThumbUrl applies the same canOrigin test
 * to remote images.
 */
package com.jd.sdk.imlogic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.IntRange;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相册图片等处理
 */
public class LogicImageUtils {
    private static final String TAG = LogicImageUtils.class.getSimpleName();

    /**
     * Upper limit for width*height*4 in formatSizeToScreen: 100 MiB, that is 104,857,600 bytes.
     */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 1024 * 100 * 1024;

    /**
     * Fallback box in fitCompress. Images within 1080x1920 are kept as they are, and the larger of
     * this box and the screen caps the output.
     */
    private static final int COMMON_WIDTH = 1080;
    private static final int COMMON_HEIGHT = 1920;

    /**
     * Filled by init. All four stay zero until it runs, so every size derived from them is zero
     * too.
     */
    public static int sScreenWidth = 0;
    public static int sScreenHeight = 0;
    public static int sReferenceWidth = 0;
    public static int sReferenceHeight = 0;


    public static int getPreferredSize() {
        // Twice a quarter of the screen width, so half the screen width, for example 540 on a
        // 1080-pixel-wide screen.
        return sReferenceWidth * 2;
    }

    public static void init(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(metrics);
        sScreenWidth = metrics.widthPixels;
        sScreenHeight = metrics.heightPixels;

        // Reference sizes are a quarter of the screen; a 1080x1920 screen gives 270x480, the base
        // for formatShowSize.
        sReferenceWidth = sScreenWidth / 4;
        sReferenceHeight = sScreenHeight / 4;
    }

    /**
     * 处理图片拍照和图库选择的信息
     */
    public static void setupImage(ImageMessageSendBean sendBean, String imgPath, boolean forceOrigin) {
        // Fields are filled in this order because later steps read earlier ones: the display size
        // needs the oriented pixel size, and canOrigin needs both.
        sendBean.imgPath = imgPath;
        sendBean.imgSize = FileManageUtils.getFileSize(imgPath);

        // size is null when the file does not exist; imgWidth and imgHeight then keep whatever the
        // bean already held.
        int[] size = LogicImageUtils.getBitmapWidthAndHeight(imgPath);
        int degree = LogicImageUtils.getBitmapDegree(imgPath);
        // An EXIF rotation of 90 or 270 means the stored pixels are turned a quarter, so width and
        // height are swapped to give the size as seen.
        boolean isRotate = (degree == 90 || degree == 270);

        if (size != null) {
            if (isRotate) {
                sendBean.imgWidth = size[1];
                sendBean.imgHeight = size[0];
            } else {
                sendBean.imgWidth = size[0];
                sendBean.imgHeight = size[1];
            }
        }

        int[] showSize = LogicImageUtils.formatShowSize(sendBean.imgWidth, sendBean.imgHeight);
        sendBean.showWidth = showSize[0];
        sendBean.showHeight = showSize[1];

        // forceOrigin skips the size test. Otherwise the original is kept when canOrigin passes;
        // if not, fitCompress returns either a smaller copy or, again, the original path.
        if (forceOrigin) {
            sendBean.thumbPath = imgPath;
        } else if (LogicImageUtils.canOrigin((int) sendBean.imgSize, sendBean.imgWidth, sendBean.imgHeight, sendBean.showWidth, sendBean.showHeight)) {
            sendBean.thumbPath = imgPath;
        } else {
            sendBean.thumbPath = LogicImageUtils.fitCompress(imgPath);
        }
    }

    /**
     * 图片是否过大（宽度高度* 每个像素点4个字节）
     */
    public static boolean imageTooLarge(final String path) {
        int[] size = LogicImageUtils.getBitmapWidthAndHeight(path);

        if (size != null) {
            int width = size[0];
            int height = size[1];
            if (width > 0 && height > 0) {
                // 576000000 bytes is width*height*4. The product is taken as long so it cannot
                // wrap.
                return (long) width * height * 4 > 576000000;
            }
        }
        return false;
    }

    public static int[] formatShowSize(int width, int height) {
        // Picks the display box by aspect ratio. With reference 270x480, a 600x900 image gives
        // scale 0.667, so height 480 and width 320. A 300x1000 image gives 0.3, below 0.4, so
        // 270x540, and 4000x1000 gives 4, so 540x270. A zero height with positive width makes the
        // ratio infinite, the widest case; with zero width too it is NaN, which matches no branch
        // and returns 0x0.
        float scale = (float) width / (float) height;
        float resultWidth = 0.0f;
        float resultHeight = 0.0f;

        if (scale < 0.4d) {
            resultWidth = sReferenceWidth;
            resultHeight = 2 * resultWidth;
        } else if (scale >= 0.4d && scale <= 0.5d) {
            resultWidth = sReferenceWidth;
            resultHeight = resultWidth / scale;
        } else if (scale > 0.5d && scale < 1.0f) {
            resultHeight = sReferenceHeight;
            resultWidth = resultHeight * scale;
        } else if (scale >= 1.0f && scale < 2.0f) {
            resultHeight = sReferenceWidth;
            resultWidth = resultHeight * scale;
        } else if (scale >= 2.0f && scale < 2.5d) {
            resultHeight = sReferenceWidth;
            resultWidth = resultHeight * scale;
        } else if (scale >= 2.5d) {
            resultHeight = sReferenceWidth;
            resultWidth = 2 * resultHeight;
        }

        int[] sizeArray = new int[2];
        sizeArray[0] = (int) (resultWidth);
        sizeArray[1] = (int) (resultHeight);
        return sizeArray;
    }

    public static int[] formatSizeToScreen(int width, int height, float scale) {
        // The target box is the screen times scale; a scale of 0.5 on a 1080x1920 screen gives
        // 540x960.
        int scl_width = (int) (sScreenWidth * scale);
        int scl_height = (int) (sScreenHeight * scale);

        //当 图片像素*4大于100M时  需要压缩像素 直至降至100M以下
        while (scl_width * scl_height * 4 > DEFAULT_MAX_BITMAP_SIZE) {
            // The compound assignment truncates back to int, so each pass shrinks both sides by
            // about 10 percent until the product fits.
            scl_width *= 0.9;
            scl_height *= 0.9;
        }

        int[] sizeArray = new int[2];

        // Images smaller than the box on both sides keep their size; otherwise the side that
        // overshoots most is fitted. For a 1080x1920 box, 2160x1920 gives ratios 2 and 1, so the
        // result is 1080x960.
        if (width < scl_width && height < scl_height) {
            sizeArray[0] = width;
            sizeArray[1] = height;
        } else {
            float width_scale = width / (float) scl_width;
            float height_scale = height / (float) scl_height;

            if (width_scale > height_scale) {
                sizeArray[0] = scl_width;
                sizeArray[1] = (int) (height / width_scale);
            } else {
                sizeArray[0] = (int) (width / height_scale);
                sizeArray[1] = scl_height;
            }
        }

        return sizeArray;
    }


    public static String fitCompress(String imagePath) {
        // Works on the oriented size, as setupImage does. When the file is missing both sides stay
        // 0, and the source path comes back.
        int degree = getBitmapDegree(imagePath);
        boolean isRotate = (degree == 90 || degree == 270);
        int[] size = getBitmapWidthAndHeight(imagePath);
        int width = 0;
        int height = 0;
        if (size != null) {
            if (isRotate) {
                width = size[1];
                height = size[0];
            } else {
                width = size[0];
                height = size[1];
            }
        }
        // Nothing is written for images that fit either the screen or the fallback 1080x1920 box.
        if (width <= sScreenWidth && height <= sScreenHeight) {
            return imagePath;
        }
        if (width <= COMMON_WIDTH && height <= COMMON_HEIGHT) {
            return imagePath;
        }
        // Only the longer side is capped, keeping the aspect ratio; a square image takes the
        // height branch. On a 1080x2340 screen the caps are 1080 and 2340, so a 4000x3000 image
        // becomes 1080x810.
        int maxWidth = Math.max(sScreenWidth, COMMON_WIDTH);
        int maxHeight = Math.max(sScreenHeight, COMMON_HEIGHT);

        if (width > height) {
            if (width > maxWidth) {
                float scale = (float) height / width;
                width = maxWidth;
                height = (int) (maxWidth * scale);
            }
        } else {
            if (height > maxHeight) {
                float scale = (float) width / height;
                height = maxHeight;
                width = (int) (maxHeight * scale);
            }
        }
        String suffix = FileManageUtils.getExtNameByUrl(imagePath);
        // The output name is the hash of the source path plus its extension, so the same source
        // path always maps to, and overwrites, the same file in the image directory.
        String name = String.valueOf(imagePath.hashCode());
        String dirPath = FileUtils.getImageDir();
        FileManageUtils.mkdirs(dirPath);
        String pathTo = dirPath + name + suffix;
        // compress only logs its failures, so a missing or empty output falls back to the source
        // path.
        compress(imagePath, pathTo, width, height, 100);
        File outFile = new File(pathTo);
        if (!outFile.exists() || outFile.length() <= 0) {
            return imagePath;
        }
        return pathTo;
    }

    private static int calculateSmallerInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Halves both sides until both fit, doubling the factor each time, so the halved size ends
        // at or below the request. For example, 4000x3000 against 1080x810 goes to 2000x1500, then
        // 1000x750, giving 4.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        while (height > reqHeight || width > reqWidth) {
            height /= 2;
            width /= 2;
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static void compress(String pathFrom, String pathTo, int width, int height, @IntRange(from = 0, to = 100) int quality) {
        // PNG keeps a 32-bit config with alpha and PNG output; every other extension is decoded as
        // RGB_565 and written as JPEG.
        boolean isPng = pathFrom.toLowerCase().endsWith(".png");
        Bitmap.Config config;
        Bitmap.CompressFormat format;
        if (isPng) {
            config = Bitmap.Config.ARGB_8888;
            format = Bitmap.CompressFormat.PNG;

        } else {
            config = Bitmap.Config.RGB_565;
            format = Bitmap.CompressFormat.JPEG;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode fills only the bounds in options, and the sample size is computed from
        // them; the second decode then loads pixels at that reduced size.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = config;
        BitmapFactory.decodeFile(pathFrom, options);
        options.inSampleSize = calculateSmallerInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // If decoding fails, tempBitmap is null and the compress call throws. The exception is
        // only printed, so the caller sees an empty or absent output file.
        Bitmap tempBitmap = BitmapFactory.decodeFile(pathFrom, options);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(pathTo);
            tempBitmap.compress(format, quality, fileOutputStream);
            // The re-encoded JPEG carries no EXIF of its own, so the source orientation tag is
            // copied over; later getBitmapDegree reads on the copy then match the source.
            if (!isPng) {
                ExifInterface exif;
                exif = new ExifInterface(pathFrom);
                // 读取原片属性
                int degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                ExifInterface newExif;
                newExif = new ExifInterface(pathTo);
                // 写入新的属性
                newExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(degree));
                newExif.saveAttributes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The decoded bitmap and the stream are released whether or not writing succeeded.
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static int getBitmapDegree(String path) {
        // Returns 0 for a missing file, an unreadable EXIF block, or any orientation other than
        // the three plain rotations, such as mirrored ones.
        int degree = 0;
        try {
            if (FileManageUtils.isFileExist(path)) {
                // 从指定路径下读取图片，并获取其EXIF信息
                ExifInterface exifInterface = new ExifInterface(path);
                // 获取图片的旋转信息
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static int[] getBitmapWidthAndHeight(String path) {
        // Reads bounds only, without loading pixels. For a file BitmapFactory cannot decode, both
        // values come back as -1.
        if (!FileManageUtils.isFileExist(path)) {
            return null;
        }
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    public static boolean canOrigin(long size, long thumbWidth, long thumbHeight, long showWidth, long showHeight) {
        // Keeps the original when it is under 50 KB or smaller than the display box on both sides.
        // A size of zero or less is treated as unknown, leaving only the dimension test. A 30 KB
        // image passes; a 200 KB 400x400 image against a 320x480 box does not.
        if (size <= 0) {
            return thumbWidth < showWidth && thumbHeight < showHeight;
        }
        return size < 50 * 1024 || (thumbWidth < showWidth && thumbHeight < showHeight);
    }

    public static String generateThumbUrl(String split,
                                          long size, long thumbWidth, long thumbHeight, long showWidth, long showHeight) {
        // Empty URLs, GIFs and images that pass canOrigin are returned unchanged. Otherwise
        // quality 70 is requested above 800 KB, and 95 at or below that.
        if (TextUtils.isEmpty(split)) {
            return split;
        }
        if (split.toLowerCase().endsWith(".gif")) {
            return split;
        }
        if (canOrigin(size, thumbWidth, thumbHeight, showWidth, showHeight)) {
            return split;
        }
        if (size > 800 * 1024) {
            return splitUrl(split, showWidth, showHeight, 70);

        } else {
            return splitUrl(split, showWidth, showHeight, 95);
        }
    }

    public static String splitUrl(final String origin, final long width, final long height, final int SCALE) {
        // Only addresses whose tail begins with jfs are rewritten; everything else returns
        // unchanged. The tail is the part from jfs on in an http or https URL, or the whole string
        // otherwise.
        if (!TextUtils.isEmpty(origin)) {
            String tail = splitTail(origin);
            if (isTailUrl(tail)) {
                return makeUrl(origin, width, height, SCALE, tail);
            }
        }
        return origin;
    }

    private static String makeUrl(String origin, long width, long height, int SCALE, String tail) {
        // Inserts s<width>x<height>_ before the tail and, unless SCALE is -1, appends !q<SCALE>. A
        // prefix P followed by jfs/a.jpg, at 300x400 and 95, becomes P then
        // s300x400_jfs/a.jpg!q95. Widths or heights of 10 or less leave the URL as it is.
        if ((width > 10) && (height > 10)) {
            String head = splitPrefix(origin);
            if (SCALE == -1) {
                return String.format("%ss%dx%d_%s", head, width, height, tail);
            } else {
                return String.format("%ss%dx%d_%s!q%d", head, width, height, tail, SCALE);
            }
        } else {
            return origin;
        }
    }

    private static boolean isTailUrl(final String origin) {
        if (!TextUtils.isEmpty(origin)) {
            String tmp = origin.toLowerCase();
            return tmp.startsWith("jfs");
        }
        return false;
    }

    private static String splitPrefix(final String origin) {
        if (!TextUtils.isEmpty(origin)) {
            String tmpLower = origin.toLowerCase();
            if (tmpLower.startsWith("http://") || tmpLower.startsWith("https://")) {
                // The search is case-insensitive, but the cut is taken from origin, so the
                // original casing is kept. An index of -1 means no jfs was found, and origin is
                // returned.
                int length1 = tmpLower.indexOf("jfs");
                if (length1 > 0) {
                    return origin.substring(0, length1);
                }
            }
        }
        return origin;
    }

    private static String splitTail(final String origin) {
        if (!TextUtils.isEmpty(origin)) {
            String tmpLower = origin.toLowerCase();
            if (tmpLower.startsWith("http://") || tmpLower.startsWith("https://")) {
                int length1 = tmpLower.indexOf("jfs");
                if (length1 > 0) {
                    return origin.substring(length1, origin.length());
                }
            }
        }
        return origin;
    }

    public static String getImageType(String path) {
        // Returns null when the file is missing, cannot be read, or its leading bytes match none
        // of the jpg, bmp and png signatures.
        String fileImageType = null;
        if (!FileManageUtils.isFileExist(path)) {
            return fileImageType;
        }
        File file = new File(path);
        // Up to nine bytes are read and unread slots stay 0; the ninth is cleared before
        // comparing, so only the first eight count.
        byte[] b = new byte[9];
        byte[] pngFlag = {(byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0x00};
        try (FileInputStream inputStream = new FileInputStream(file)) {
            inputStream.read(b, 0, b.length);
        } catch (Exception e) {
            e.printStackTrace();
            return fileImageType;
        }
        b[8] = 0x00;
        // 依次检查 jpg、bmp、png 文件头
        switch (b[0]) {
            case (byte) 0xFF:
                if (b[1] == (byte) 0xD8) {
                    return "jpg";
                }
            case 0x42:
                if (b[1] == 0x4D) {
                    return "bmp";
                }
            case (byte) 0x89:
                if (b[1] == pngFlag[1] && b[2] == pngFlag[2] && b[3] == pngFlag[3] && b[4] == pngFlag[4] && b[5] == pngFlag[5] && b[6] == pngFlag[6] && b[7] == pngFlag[7]) {
                    return "png";
                }
                return fileImageType;
        }

        return fileImageType;
    }

    public static Bitmap processRotateBitmap(Bitmap bitmap, int degree, int width, int height) {
        // Rotates only when the bitmap's orientation disagrees with the expected width and height;
        // for example, a 400x300 target with a 300x400 bitmap is rotated by degree. Square targets
        // and square bitmaps are never rotated.
        if (bitmap == null) {
            return null;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        boolean shouldRotate = (width > height) && (bitmapWidth < bitmapHeight) || (width < height) && (bitmapWidth > bitmapHeight);
        return shouldRotate ? rotateBitmap(degree, bitmap) : bitmap;
    }

    private static Bitmap rotateBitmap(int degrees, Bitmap b) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // Starts as the input, so an OutOfMemoryError while building the rotated copy returns the
        // unrotated bitmap instead of failing.
        Bitmap rotateBitmap = b;
        try {
            rotateBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        } catch (OutOfMemoryError outOfMemoryError) {
            LogUtils2.error(TAG, "---rotate oom----");
        }
        return rotateBitmap;
    }
}
