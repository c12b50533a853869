/*
 * Decodes images from file paths or content URIs, shrinks them toward a requested size and turns
 * them upright by their EXIF orientation. It can also center-crop them to an aspect ratio and save
 * them through MediaFileUtils. Each decode runs in two passes: a bounds-only pass fills
 * BitmapFactory.Options, readExifRotation supplies the turn, calculateInSampleSize picks a shrink
 * factor from the upright bounds, and a second pass decodes the pixels before rotateBitmap applies
 * the turn. Content URIs go through decodeBitmapFromUri, while plain paths are decoded directly.
 * Most failures are caught and show up as a null result.
 */
package com.jd.lib.mediamaker.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import album.logging.AppRuntime;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.un.utils.ScreenUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class BitmapUtils2 {
    public static String compressToFile(Context context, @NonNull String srcPath, @Nullable String destPath, int reqWidth, int reqHeight) {
        // Same as compressToFileWithFormat, with JPEG output.
        return compressToFileWithFormat(context, srcPath, destPath, reqWidth, reqHeight, Bitmap.CompressFormat.JPEG);
    }

    /**
     * The bitmap is only downsampled toward reqWidth×reqHeight, not scaled to it exactly. Returns
     * the saved path, or null when the source is missing, cannot be decoded, or no file exists at
     * the path that saveBitmap returned.
     */
    public static String compressToFileWithFormat(Context context, @NonNull String srcPath, @Nullable String destPath,
                                                  int reqWidth, int reqHeight, Bitmap.CompressFormat format) {
        if (!MediaFileUtils.isMediaExists(srcPath)) {
            return null;
        }
        Bitmap bitmap = loadBitmap(context, srcPath, reqWidth, reqHeight);
        if (bitmap != null && !bitmap.isRecycled()) {
            String path = MediaFileUtils.saveBitmap(bitmap, destPath, format);
            if (MediaFileUtils.isPathExists(path)) {
                return path;
            }
        }
        return null;
    }
    public static String cropToFile(Context context, @NonNull String srcPath, int destWidth, int destHeight,
                                    @Nullable String dstPath, float aspectWidth, float aspectHeight) {
        // Same as cropToFileWithFormat, with JPEG output.
        return cropToFileWithFormat(context, srcPath, destWidth, destHeight, dstPath, aspectWidth, aspectHeight, Bitmap.CompressFormat.JPEG);
    }
    /**
     * Cuts the largest centered region with ratio aspectWidth:aspectHeight from the decoded image.
     * The output keeps the decoded resolution instead of being scaled to destWidth×destHeight,
     * which only guide the downsampling.
     */
    public static String cropToFileWithFormat(Context context, @NonNull String srcPath, int destWidth, int destHeight,
                                              @Nullable String dstPath, float aspectWidth, float aspectHeight, Bitmap.CompressFormat format) {
        if (!MediaFileUtils.isMediaExists(srcPath)) {
            return null;
        }
        // A zero or negative side would make the ratio and the crop sizes below meaningless, so
        // such input yields null.
        if (aspectWidth <= 0 || aspectHeight <= 0) {
            return null;
        }
        Bitmap bitmap = loadBitmap(context, srcPath, destWidth, destHeight);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        float srcWidth = bitmap.getWidth();
        float srcHeight = bitmap.getHeight();
        float ratio = aspectWidth / aspectHeight;
        float srcRatio = srcWidth / srcHeight;

        int resultWidth = (int) srcWidth;
        int resultHeight = (int) srcHeight;
        // A source wider than the target keeps its full height and narrows the width; otherwise it
        // keeps the full width and shortens the height. Example: a 4000×3000 decode with aspect
        // 1:1 has srcRatio 1.33 > 1, so resultWidth = 1×3000/1 = 3000 and the height stays 3000.
        if (srcRatio > ratio) {
            resultWidth = (int) (aspectWidth * srcHeight / aspectHeight);
        }else{
            resultHeight = (int) (aspectHeight * srcWidth / aspectWidth);
        }

        // Trimming half the excess from each side centers the crop; in the example offsetX =
        // (4000−3000)/2 = 500 and offsetY = 0.
        int offsetX = (int) ((srcWidth - resultWidth) / 2);
        int offsetY = (int) ((srcHeight - resultHeight) / 2);
        Bitmap outputBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        Matrix matrix = new Matrix();
        // Shifting the source up and left by the offsets lines the crop window up with the new
        // bitmap's origin, and the canvas clips everything outside it.
        matrix.postTranslate(-offsetX, -offsetY);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);

        String path = MediaFileUtils.saveBitmap(outputBitmap, dstPath, format);
        if (MediaFileUtils.isPathExists(path)) {
            return path;
        }
        return null;
    }
    /**
     * aspectHW is compared with width/height, so it acts as a width-to-height ratio. Example: a
     * 1000×500 bitmap with aspectHW 1 gives cropWidth 500 and offsetX 250. A new bitmap is
     * returned, and the input bitmap is left as it is.
     */
    public static Bitmap cropCenter(Bitmap bitmap, float aspectHW) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float bitmapScale = (float) bitmapWidth / (float) bitmapHeight;
        int cropWidth = bitmapWidth;
        int cropHeight = bitmapHeight;
        int offsetX = 0;
        int offsetY = 0;
        if (bitmapScale > aspectHW) {
            cropWidth = (int) (bitmapHeight * aspectHW);
            offsetX = (bitmapWidth - cropWidth) / 2;
        } else {
            cropHeight = (int) (bitmapWidth / aspectHW);
            offsetY = (bitmapHeight - cropHeight) / 2;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, -offsetX, -offsetY, null);
        return outputBitmap;
    }

    /**
     * Used for content URIs. When PickerConfig.isShowCamera() is true, a file-descriptor decode is
     * tried first, and only a null result falls through to the stream path below. Exceptions are
     * caught, so a failure mid-way returns null or the last bitmap produced.
     */
    private static Bitmap decodeBitmapFromUri(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        if (PickerConfig.getInstance().isShowCamera()) {
            Bitmap bitmap = decodeBitmapFromDescriptor(context, imageUri, reqWidth, reqHeight);
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = null;
        ContentResolver cr = context.getContentResolver();
        InputStream fis = null;
        try {
            fis = cr.openInputStream(imageUri);
            if (fis == null) {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Reads only the header to fill outWidth and outHeight, with no pixel memory
            // allocated.
            BitmapFactory.decodeStream(fis, null, options);

            // The rotation is read before the shrink factor is sized, because a 90 or 270 degree
            // turn swaps which side is compared with reqWidth.
            int orientation = readExifRotation(imageUri.toString());
            options.inSampleSize = calculateInSampleSize(context, options, orientation, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fis = null;
            }

            // The bounds pass consumed the stream, so it is opened again for the real decode
            fis = cr.openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
            // rotateBitmap returns an upright copy, which replaces the decoded bitmap as the
            // result.
            if (orientation != 0 && bitmap != null) {
                Bitmap originalBitmap = bitmap;
                bitmap = rotateBitmap(originalBitmap, orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Content URIs are routed to decodeBitmapFromUri, and any other string is treated as a file
     * path and decoded with decodeFile in two passes.
     */
    public static Bitmap decodeBitmapFromPath(Context context, String imagePath, int reqWidth, int reqHeight) {
        if (MediaFileUtils.isMediaUri(imagePath)) {
            return decodeBitmapFromUri(context, Uri.parse(imagePath), reqWidth, reqHeight);
        }

        Bitmap bitmap = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // BitmapFactory sets the bounds to -1 when the file cannot be decoded, so no pixel pass is
        // attempted in that case.
        if (options.outHeight < 0 || options.outWidth < 0) {
            return null;
        }

        int orientation = readExifRotation(imagePath);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(context, options, orientation, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (orientation != 0 && bitmap != null) {
            Bitmap originalBitmap = bitmap;
            bitmap = rotateBitmap(originalBitmap, orientation);
        }
        return bitmap;
    }

    /**
     * Opens the URI read-only as a ParcelFileDescriptor. Decoding from a descriptor leaves its
     * position unchanged, so the bounds pass and the pixel pass reuse it without reopening. The
     * descriptor is closed in finally on every path.
     */
    private static Bitmap decodeBitmapFromDescriptor(Context context, Uri imageUri, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        ContentResolver cr = context.getContentResolver();
        ParcelFileDescriptor pfd = null;
        try {
            pfd = cr.openFileDescriptor(imageUri, "r");
            if (pfd == null) {
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            FileDescriptor fileDescriptor = pfd.getFileDescriptor();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            // The orientation comes from the URI string, so readExifRotation opens its own stream,
            // separate from this descriptor.
            int orientation = readExifRotation(imageUri.toString());
            options.inSampleSize = calculateInSampleSize(context, options, orientation, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            if (orientation != 0 && bitmap != null) {
                Bitmap originalBitmap = bitmap;
                bitmap = rotateBitmap(originalBitmap, orientation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != pfd) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns the factor by which BitmapFactory shrinks each side of the image. Example: 4000×3000
     * requested at 1080×1920 gives round(3.70) = 4 and round(1.56) = 2, so the result is 4. Sides
     * are rounded to the nearest integer and the larger ratio wins. If neither side exceeds the
     * request, the factor stays 1. BitmapFactory itself may lower a factor that is not a power of
     * two.
     */
    private static int calculateInSampleSize(Context context, BitmapFactory.Options options, int orientation,
                                             int reqWidth, int reqHeight) {
        // Raw bitmap size
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        // Bounds are swapped for a quarter turn so that the upright image, not the stored one, is
        // measured against the request.
        if (orientation == 90 || orientation == 270) {
            int temp = originalWidth;
            originalWidth = originalHeight;
            originalHeight = temp;
        }
        int inSampleSize = 1;

        if (originalWidth > reqWidth || originalHeight > reqHeight) {
            // Calculate ratios
            int widthRatio = Math.round((float) originalWidth / (float) reqWidth);
            int heightRatio = Math.round((float) originalHeight / (float) reqHeight);

            inSampleSize = Math.max(widthRatio, heightRatio);
        }
        return inSampleSize;
    }

    /**
     * The target size is the screen size. Any Exception or Error from decoding, out-of-memory
     * included, leads to one garbage collection request and a single retry. A failure on that
     * retry propagates to the caller.
     */
    public static Bitmap loadBitmapSafely(Context context, String imagePath) {
        final int reqWidth = ScreenUtils.getScreenWidth(context);
        final int reqHeight = ScreenUtils.getScreenHeight(context);
        try {
            if (!MediaFileUtils.isMediaExists(imagePath)) {
                return null;
            }
            return decodeBitmapFromPath(context, imagePath, reqWidth, reqHeight);
        } catch (Exception e) {
            e.printStackTrace();
            Runtime.getRuntime().gc();
            return decodeBitmapFromPath(context, imagePath, reqWidth, reqHeight);
        } catch (Error e) {
            Runtime.getRuntime().gc();
            e.printStackTrace();
            return decodeBitmapFromPath(context, imagePath, reqWidth, reqHeight);
        }
    }

    /**
     * Works like loadBitmapSafely but with an explicit target size. Any Throwable leads to one
     * garbage collection request and one retry, and a second failure is thrown.
     */
    public static Bitmap loadBitmap(Context context, String imagePath, int reqWidth, int reqHeight) {
        try {
            if (!MediaFileUtils.isMediaExists(imagePath)) {
                return null;
            }
            return decodeBitmapFromPath(context, imagePath, reqWidth, reqHeight);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Runtime.getRuntime().gc();
            return decodeBitmapFromPath(context, imagePath, reqWidth, reqHeight);
        }
    }

    /**
     * Reads only the header: a media URI is opened through the application's ContentResolver, and
     * any other string is decoded as a file path. If anything throws, including a null outMimeType
     * when the header cannot be read, the result is true.
     */
    public static boolean isJpeg(String imagePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream fis = null;
            if (MediaFileUtils.isMediaUri(imagePath)){
                try {
                    fis = AppRuntime.getApplication4().getApplicationContext().getContentResolver().openInputStream(Uri.parse(imagePath));
                    BitmapFactory.decodeStream(fis, null, options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                BitmapFactory.decodeFile(imagePath, options);
            }
            if(fis!=null){
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (options.outMimeType.toLowerCase(Locale.ROOT).endsWith("jpeg")) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Returns true when no size is required, meaning either requested side is 0 or less. Otherwise
     * it trusts the media's stored width and height when both are positive, then the header
     * bounds, and only when those bounds are unreadable does it decode the image to measure it.
     * Missing media yields false.
     */
    public static boolean isMediaLargeEnough(Context context, LocalMedia media, int reqWidth, int reqHeight) {
        boolean isLagerEnough = true;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return isLagerEnough;
        }
        if (media.getWidth() > 0 && media.getHeight() > 0) {
            return media.getWidth() >= reqWidth && media.getHeight() >= reqHeight;
        }
        if (MediaFileUtils.isLocalMediaExists(media)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream fis = null;
            // A valid URI is read as a stream through the ContentResolver; otherwise the stored
            // path is decoded as a file.
            if (MediaFileUtils.isValidUri(media.getUri())){
                try {
                    fis = context.getContentResolver().openInputStream(media.getUri());
                    BitmapFactory.decodeStream(fis, null, options);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                BitmapFactory.decodeFile(media.getPath(), options);
            }
            if(fis!=null){
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Bounds must meet or exceed the requirement here, as the stored-size check above
            // and the decoded fallback also accept equality.
            if(options.outHeight>=reqHeight && options.outWidth>=reqWidth){
                return isLagerEnough;
            }else if(options.outWidth<=0 || options.outHeight<=0){
                // Bounds could not be read, so decode the bitmap to measure it
                Bitmap bitmap = BitmapUtils2.loadBitmapSafely(context, media.getUriOrPath());
                int bitmapWidth = 0;
                int bitmapHeight = 0;
                if (bitmap != null) {
                    bitmapWidth = bitmap.getWidth();
                    bitmapHeight = bitmap.getHeight();
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    // The bitmap is needed only for its size, so it is recycled right after being
                    // measured.
                    bitmap.recycle();
                }
                if (bitmapWidth < reqWidth || bitmapHeight < reqHeight) {
                    return false;
                }
                return isLagerEnough;
            }
            // Bounds that can be read but are too small fail here, for example 800×600 against a
            // 1080×1080 request.
            return false;
        }
        return false;
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees, and any other tag value gives 0.
     * Content URIs are read only on API 24 and up, where ExifInterface accepts a stream; below
     * that, for missing media, or when anything throws, the result is 0. The context is fetched
     * outside the try block, so AppRuntime must already hold an application.
     */
    @TargetApi(5)
    public static int readExifRotation(String uri) {
        Context context = AppRuntime.getApplication4().getApplicationContext();
        if (Build.VERSION.SDK_INT < 5) {
            return 0;
        }
        int degree = 0;
        try {
            if (!MediaFileUtils.isMediaExists(uri)) {
                return 0;
            }
            ExifInterface exif = null;
            InputStream inputStream = null;
            // Media URIs need a stream, while plain strings are handed to ExifInterface as file
            // paths.
            if (MediaFileUtils.isMediaUri(uri)) {
                try {
                    inputStream = context.getContentResolver().openInputStream(Uri.parse(uri));
                    // ExifInterface(InputStream) needs API 24
                    if (Build.VERSION.SDK_INT >= 24) {
                        exif = new ExifInterface(inputStream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                exif = new ExifInterface(uri);
            }
            // Below API 24 the stream was opened but never wrapped, so it is closed here before
            // returning 0.
            if (exif == null) {
                if (inputStream != null) {
                    inputStream.close();
                }
                return 0;
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return degree;
        } catch (Throwable throwable) {
            LogUtils2.logThrowable("ExifUtil", throwable);
        }
        return degree;
    }

    /**
     * Returns a new, filtered bitmap turned clockwise by degree; a 90 or 270 degree turn swaps
     * width and height. The original bitmap is not recycled here.
     */
    public static Bitmap rotateBitmap(Bitmap originalBitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
        return rotatedImg;
    }
}
