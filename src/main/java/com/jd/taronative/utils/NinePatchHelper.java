/*
 * Builds a NinePatchDrawable from a plain bitmap by writing a nine-patch chunk in code instead of
 * reading one from a .9 image. createNinePatchDrawable may first rescale the bitmap to the
 * requested height, then turns the cap sizes from ImageAttrs into pixels. It asks
 * createNinePatchChunk for a chunk with a single one-pixel stretch line on each axis, and a
 * failure at any step yields null.
 */
package com.jd.taronative.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Pair;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.taronative.litho.beans.ImageAttrs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchHelper {

    @Nullable
    public static Drawable createNinePatchDrawable(@Nullable Bitmap bitmap, @NonNull Context context, @NonNull ImageAttrs imageAttrs) {
        if (bitmap == null) {
            return null;
        }
        float bitmapHeigh = bitmap.getHeight();
        // A height of zero or less means there is no target height, so the bitmap keeps its own
        // size.
        float expectedHeight = imageAttrs.height > 0 ? TrackingHelper.dpToPx(imageAttrs.height) : 0; // 转换成像素
        // Rescaling happens only when no vertical cap is given and the sizes differ by more than
        // 0.1 px, so rounding in the dp conversion does not trigger a new bitmap.
        if (imageAttrs.capHeight == null && expectedHeight > 0 && Math.abs(bitmapHeigh - expectedHeight) > 0.1f) {
            bitmap = scaleBitmapToHeight(bitmap, expectedHeight);
        }
        if (bitmap == null) {
            return null;
        }
        // 计算出拉伸的位置
        int capWidth = 0;
        int capHeight = 0;
        if (imageAttrs.capWidth != null) {
            // When the pair's flag is true the value is a fraction of the bitmap width, otherwise
            // a dp size: Pair(0.5, true) on a 200 px bitmap gives 100 px.
            capWidth = imageAttrs.capWidth.second ? (int) (bitmap.getWidth() * imageAttrs.capWidth.first) : (int) TrackingHelper.dpToPx(imageAttrs.capWidth.first);
        }
        if (imageAttrs.capHeight != null) {
            capHeight = imageAttrs.capHeight.second ? (int) (bitmap.getHeight() * imageAttrs.capHeight.first) : (int) TrackingHelper.dpToPx(imageAttrs.capHeight.first);
        }

        byte[] chunk = createNinePatchChunk(bitmap, capWidth, capHeight);
        if (chunk != null) {
            NinePatch ninePatch = new NinePatch(bitmap, chunk, null);
            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(context.getResources(), ninePatch);
            return ninePatchDrawable;
        }
        return null;
    }

    private static byte[] createNinePatchChunk(Bitmap bitmap, int capWidth, int capHeight) {
        byte[] chunk = null; // 最后的结果
        try {
            if(bitmap == null) {
                return chunk;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A cap equal to or beyond the size would leave no pixel to stretch, so the chunk is
            // refused and the caller returns null.
            if (width == 0 || height == 0 || capWidth >= width || capHeight >= height) {
                return chunk; // 宽或高最多拆成3段，作为参数违法， 则按照null处理
            }
            ByteBuffer buffer = ByteBuffer.allocate(4 + 7 * 4 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder()); // 4个byte + 20个int, 总大小= 4 + 7*4 + 4*4 + 9*4 = 84

            // was translated
            buffer.put(Byte.valueOf((byte) 1));
            // divx size
            buffer.put(Byte.valueOf((byte) 2));
            // divy size
            buffer.put(Byte.valueOf((byte) 2));
            // num of colors
            buffer.put(Byte.valueOf((byte) 9));

            // positon offset
            buffer.putInt(0);
            // y position offset
            buffer.putInt(0);
            // padding left
            buffer.putInt(0);
            // padding right
            buffer.putInt(0);
            // padding top
            buffer.putInt(0);
            // padding bottom
            buffer.putInt(0);
            // color offset
            buffer.putInt(0);

            // x divs position
            if (capWidth > 0) {
                // The stretch area is the single pixel column from capWidth to capWidth+1: with
                // capWidth 100 on a 200 px bitmap, 100 px on the left and 99 px on the right keep
                // their size.
                buffer.putInt(capWidth);
                buffer.putInt(capWidth+1);
            } else {
                // With no cap the div spans 0 to width, so the whole width stretches evenly.
                buffer.putInt(0);
                buffer.putInt(width);
            }
            // y divs postion
            if (capHeight > 0) {
                buffer.putInt(capHeight);
                buffer.putInt(capHeight+1);
            } else {
                buffer.putInt(0);
                buffer.putInt(height);
            }

            // color
            for (int i = 0; i < 9; i++) { // 最多有图像上切分成9个color
                buffer.putInt(1);
            }

            byte[] array = buffer.array();
            // If the platform does not accept the chunk, chunk stays null, which the caller treats
            // as failure.
            if (NinePatch.isNinePatchChunk(array)) { // 检测一下
                chunk = array;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return chunk;
    }


    /**
     * 通过指定横斜纵坐标比例创建九宫格实现
     */
    private static byte[] createNinePatchChunkByFraction(Bitmap bitmap,
                                                         @FloatRange(from = 0, to = 1)
                                                         float capWidthFraction,
                                                         @FloatRange(from = 0, to = 1)
                                                         float capHeightFraction) {
        try {
            if(bitmap == null) {
                return null;
            }
            // 计算出拉伸的位置
            int capWidth = 0;
            int capHeight = 0;
            // Fractions are truncated to whole pixels: 0.5 of a 101 px width gives 50. A fraction
            // of 1 gives a cap equal to the size, which createNinePatchChunk refuses.
            capWidth = (int) (bitmap.getWidth() * capWidthFraction);
            capHeight = (int) (bitmap.getHeight() * capHeightFraction);

            byte[] chunk = createNinePatchChunk(bitmap, capWidth, capHeight);
            return chunk;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap scaleBitmapToHeight(@NonNull Bitmap smallBitmap, float expectedHeight) {
        if(smallBitmap.getHeight() == expectedHeight) {
            return smallBitmap;
        }
        Bitmap newBitmap = null;
        try {
            // 获得图片的宽，高
            int width = smallBitmap.getWidth();
            int height = smallBitmap.getHeight();
            Matrix matrix = new Matrix();
            // 设置需要充满的矩形
            RectF src = new RectF(0, 0, width, height);
            // 设置图片到充满的矩形的映射规则为：在新的矩形内没有完整的占满，则拉伸。比例默认按照1：1
            float newWidth = width * expectedHeight / height;
            RectF dst = new RectF(0, 0, newWidth, expectedHeight);
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
            newBitmap = Bitmap.createBitmap(smallBitmap, 0, 0, width, height, matrix, true);
        } catch (Throwable e) {
        }


        // The result is null when scaling threw, which makes createNinePatchDrawable return null.
        return newBitmap;
    }
}
