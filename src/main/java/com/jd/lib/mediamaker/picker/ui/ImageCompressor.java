/*
 * Prepares picked images for upload by downscaling and JPEG-encoding them until they fit under a
 * byte limit. compressMediaList drives the flow: needsCompression filters each item, a cached file
 * named from the MD5 of the source path is reused when it is small enough, and otherwise the image
 * is decoded at screen size and passed through compressWithRetry, which fits it into a bounding
 * box and calls compressToFile. Before API 21, cropBitmap and scaleBitmap redraw the bitmap
 * through a Canvas instead of calling the platform methods. A shared CompressResult carries the
 * width, height, size and path of the last encode back to the loop.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import album.logging.AppRuntime;

import com.meltatix.security.Md5Utils2;
import com.jd.lib.un.utils.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class ImageCompressor {
    /**
     * Returns a size that needsCompression compares directly with the same byte limit that
     * compressMediaList checks against the written file's channel size, so both branches need to
     * return the same unit.
     */
    public static double getFileSize(String pathOrUri) {
        if (MediaFileUtils.isMediaUri(pathOrUri)) {
           return  MediaFileUtils.getMediaSize(AppRuntime.getApplication4().getApplicationContext(), pathOrUri)*1024.0*1024.0;
        } else {
            return MediaFileUtils.getFileSize(new File(pathOrUri));
        }
    }

    /**
     * Alpha-capable configs are erased to 0 (fully transparent), so any area the later drawBitmap
     * does not cover stays transparent.
     */
    public static Bitmap createEmptyBitmap(int width, int height, Bitmap.Config config) {
        Bitmap result = Bitmap.createBitmap(width, height, config);
        if (config == Bitmap.Config.ARGB_8888 || config == Bitmap.Config.ARGB_4444) {
            result.eraseColor(0);
        }
        return result;
    }

    /**
     * Copies a region of bitmap, optionally transformed by matrix, into a new bitmap; from API 21
     * the platform method does all of it.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Bitmap.createBitmap(bitmap, x, y, width, height, matrix, filter);
        }
        // Empty or out-of-bounds regions return the source unchanged instead of throwing, so
        // callers may get back the very instance they passed in.
        if (width <= 0) {
            return bitmap;
        }
        if (height <= 0) {
            return bitmap;
        }
        int right = x + width;
        if (right > bitmap.getWidth()) {
            return bitmap;
        }
        int bottom = y + height;
        if (bottom > bitmap.getHeight()) {
            return bitmap;
        }
        // An immutable bitmap asked for in full with no transform is returned as is, because a
        // copy would add nothing.
        if (!bitmap.isMutable() && x == 0 && y == 0 && width == bitmap.getWidth() && height == bitmap.getHeight() && (matrix == null || matrix.isIdentity())) {
            return bitmap;
        }
        Canvas canvas = new Canvas();
        Rect rect = new Rect(x, y, right, bottom);
        RectF dstRect = new RectF(0.0f, 0.0f, width, height);
        // The output config is ALPHA_8 only when the source is ALPHA_8; RGB_565, a null config and
        // every other config all draw into ARGB_8888.
        Bitmap.Config configFromBitmap = bitmap.getConfig();
        if (configFromBitmap != null) {
            switch (configFromBitmap) {
                case RGB_565:
                    configFromBitmap = Bitmap.Config.ARGB_8888;
                    break;
                case ALPHA_8:
                    configFromBitmap = Bitmap.Config.ALPHA_8;
                    break;
                case ARGB_4444:
                case ARGB_8888:
                case RGBA_F16:
                default:
                    configFromBitmap = Bitmap.Config.ARGB_8888;
                    break;
            }
        } else {
            configFromBitmap = Bitmap.Config.ARGB_8888;
        }
        Bitmap result;
        Paint paint = null;
        if (matrix == null || matrix.isIdentity()) {
            result = createEmptyBitmap(width, height, configFromBitmap);
        } else {
            // A matrix that rotates or skews leaves empty corners, so that case forces ARGB_8888
            // and anti-aliasing so the corners can stay transparent.
            boolean transformed = !matrix.rectStaysRect();
            RectF transformedBounds = new RectF();
            matrix.mapRect(transformedBounds, dstRect);
            result = createEmptyBitmap(Math.round(transformedBounds.width()), Math.round(transformedBounds.height()), transformed ? Bitmap.Config.ARGB_8888 : configFromBitmap);
            // The mapped bounds can start at a negative offset, so the canvas is shifted back by
            // their left and top to land the content at the origin; for example, bounds from -50
            // to 450 give a 500-pixel-wide result drawn from x 0.
            canvas.translate(-transformedBounds.left, -transformedBounds.top);
            canvas.concat(matrix);
            paint = new Paint();
            paint.setFilterBitmap(filter);
            if (transformed) {
                paint.setAntiAlias(true);
            }
        }
        // Copies density, alpha and premultiplication from the source so the result draws and
        // blends like the original; premultiplication can only be set from API 19.
        result.setDensity(bitmap.getDensity());
        result.setHasAlpha(bitmap.hasAlpha());
        if (Build.VERSION.SDK_INT >= 19) {
            result.setPremultiplied(bitmap.isPremultiplied());
        }
        canvas.setBitmap(result);
        canvas.drawBitmap(bitmap, rect, dstRect, paint);
        // Detaches the result from the canvas; a failure here is ignored because the drawing has
        // already finished.
        try {
            canvas.setBitmap(null);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Before API 21 this builds a scale matrix and crops the whole bitmap with it; for example,
     * 1000×500 to 500×250 gives a factor of 0.5 on both axes and mapped bounds of 500×250.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight, boolean filter) {
        if (Build.VERSION.SDK_INT >= 21) {
            return Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, filter);
        }
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        matrix.setScale((float) dstWidth / width, (float) dstHeight / height);
        return cropBitmap(bitmap, 0, 0, width, height, matrix, filter);
    }

    /**
     * Output of one encode: the pixel size that was written, and, when resultInIs is false, the
     * file size read from the stream's channel and the target path.
     */
    public static class CompressResult {
        public String path;
        public int fileSize;
        public int width;
        public int height;
    }

    /**
     * Fits the bitmap into maxWidth × maxHeight keeping its aspect ratio and writes it to
     * targetPath. A failure of any kind gets one retry after an explicit GC; if that also fails,
     * the method returns null, as it does for a null or zero-sized bitmap.
     */
    public static CompressResult compressWithRetry(CompressResult result, Bitmap originalBitmap, Bitmap.CompressFormat format, float maxWidth, float maxHeight, int quality, boolean resultInIs, String targetPath) {
        if (originalBitmap == null) {
            return null;
        }
        float bitmapWidth = originalBitmap.getWidth();
        float bitmapHeight = originalBitmap.getHeight();
        if (bitmapWidth == 0.0f || bitmapHeight == 0.0f) {
            return null;
        }
        // The larger ratio decides the fit; for example, 2000×1000 into 1080×1920 gives max(1.85,
        // 0.52) = 1.85 and an output of 1080×540.
        float scale = Math.max(bitmapWidth / maxWidth, bitmapHeight / maxHeight);
        int compressWidth = (int) (bitmapWidth / scale);
        int compressHeight = (int) (bitmapHeight / scale);
        // Very thin images can truncate one side to 0, which could not be encoded, so they are
        // rejected.
        if (compressHeight == 0 || compressWidth == 0) {
            return null;
        }
        try {
            return compressToFile(result, originalBitmap, format, compressWidth, compressHeight, scale, quality, resultInIs, targetPath);
        } catch (Throwable th) {
            //尝试通过手动 GC 后再次压缩
            Runtime.getRuntime().gc();
            try {
                return compressToFile(result, originalBitmap, format, compressWidth, compressHeight, scale, quality, resultInIs, targetPath);
            } catch (Throwable th2) {
                return null;
            }
        }
    }

    /**
     * Fills the passed result in place and returns that same object, so repeated calls overwrite
     * one another's values.
     */
    public static CompressResult compressToFile(CompressResult result, Bitmap originalBitmap, Bitmap.CompressFormat format, int compressWidth, int compressHeight, float scale, int quality, boolean resultInIs, String targetPath) throws Throwable {
        Bitmap currentBitmap;
        // A scale of 1 or less means the bitmap already fits, so it is encoded at its own size and
        // never upscaled.
        if (scale > 1) {
            currentBitmap = scaleBitmap(originalBitmap, compressWidth, compressHeight, true);
        } else {
            currentBitmap = originalBitmap;
        }
        result.width = currentBitmap.getWidth();
        result.height = currentBitmap.getHeight();
        File mediaFile = new File(targetPath);
        FileOutputStream fs = new FileOutputStream(mediaFile);
        try {
            currentBitmap.compress(format, quality, fs);
            // With resultInIs set, fileSize and path are left untouched; compressMediaList always
            // passes false and depends on both being filled.
            if (!resultInIs) {
                result.fileSize = (int) fs.getChannel().size();
                result.path = targetPath;
            }
            fs.flush();
        } finally {
            // Only the temporary scaled copy is recycled here; the caller still owns
            // originalBitmap and recycles it itself.
            if (originalBitmap != currentBitmap) {
                currentBitmap.recycle();
            }
            fs.close();
        }
        return result;
    }

    /**
     * Replaces the path of each oversized or non-JPEG item with a compressed JPEG and clears its
     * URI so later code reads the file. Items that fail to decode or compress keep their original
     * path and URI.
     */
    public static void compressMediaList(Context context, ArrayList<LocalMedia> list, int maxFileSize) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (LocalMedia media : list) {
            if (!needsCompression(maxFileSize, media)) {
                continue;
            }
            // Hashing the source path gives a stable cache name, so the same source always maps to
            // the same file in the "compress" directory.
            String hashPath = Md5Utils2.md5(media.getPath());
            String targetPath = MediaFileUtils.getPathInDir("compress", hashPath + ".jpg");

            // A cached file within the limit is reused without decoding; one over the limit is
            // deleted and rebuilt.
            double fileSize = MediaFileUtils.getFileSize(new File(targetPath));
            if (fileSize > 0) {
                if (fileSize <= maxFileSize) {
                    LogUtils2.logToSink("CompressUtil", "src path:" + media.getPath() + "  compress path:" + targetPath + ", fileSize:" + fileSize + ", maxFileSize:" + maxFileSize);
                    media.setPath(targetPath);
                    media.setUri(null);
                    continue;
                } else {
                    MediaFileUtils.deleteFile(targetPath);
                }
            }
            // The screen size bounds both the decode and the first encode, so no output is larger
            // than the screen.
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);

            Bitmap bitmap = BitmapUtils2.loadBitmap(context, media.getUriOrPath(), width, height);
            if (bitmap == null) {
                continue;
            }

            //进行质量压缩
            CompressResult result = new CompressResult();
            CompressResult compressResult = compressWithRetry(result, bitmap, Bitmap.CompressFormat.JPEG, width, height, 80, false, targetPath);
            int i = 0;
            while (true) {
                try {
                    // Each pass shrinks the area by the ratio of the limit to the current size,
                    // with a 0.9 margin, and re-encodes from the same decoded bitmap.
                    if (compressResult != null && compressResult.fileSize > maxFileSize) {
                        MediaFileUtils.deleteFile(targetPath);
                        // shrink the width by the square root of the size ratio, keeping the aspect ratio
                        float nWidth = (int) Math.floor(Math.sqrt((float) maxFileSize * 0.9 / (float) compressResult.fileSize) * compressResult.width);
                        int nHeight = (int) (nWidth / compressResult.width * compressResult.height);
                        compressResult = compressWithRetry(result, bitmap, Bitmap.CompressFormat.JPEG, nWidth, nHeight, 80, false, targetPath);
                        i++;
                        // i is counted after each shrink and the loop stops once it passes 10, so
                        // there are at most eleven shrinking passes after the first encode; if the
                        // last one is still too big it is kept.
                        if (i > 10) {
                            break;
                        }
                    } else {
                        break;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    break;
                }
            }

            // The decoded bitmap is recycled only after all passes, because every pass rescales
            // from it.
            bitmap.recycle();

            if (compressResult != null && MediaFileUtils.isPathExists(compressResult.path)) {
                File file = new File(compressResult.path);
                File targetFile = new File(targetPath);
                if (file.renameTo(targetFile)) {
                    LogUtils2.logToSink("CompressUtil", "src path:" + media.getPath() + "  compress path:" + targetPath + ", fileSize:" + fileSize + ", maxFileSize:" + maxFileSize);
                    media.setPath(targetPath);
                    media.setUri(null);
                }
            }
        }
    }

    //是否需要压缩
    public static boolean needsCompression(int maxFileSize, LocalMedia media) {
        // Returns false only for a null item, an empty path, or a file with a .jpg or .jpeg name,
        // real JPEG content and a size at or under the limit; every other item, including a small
        // PNG, is compressed.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return false;
        }
        // Both the extension and the content check must pass, so a renamed non-JPEG still gets
        // compressed.
        if ((media.getPath().toLowerCase(Locale.ROOT).endsWith(".jpg") || media.getPath().toLowerCase(Locale.ROOT).endsWith(".jpeg"))
                && BitmapUtils2.isJpeg(media.getUriOrPath())) {
            //如果已经不大于最大尺寸，忽略
            if (getFileSize(media.getUriOrPath()) <= maxFileSize) {
                return false;
            }
        }
        return true;
    }
}
