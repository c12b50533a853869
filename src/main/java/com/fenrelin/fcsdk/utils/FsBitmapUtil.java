/*
 * Static helpers turn Android bitmaps into JPEG or other compressed bytes and Base64 text, shrink
 * images by JPEG quality and by scale, crop, rotate, mirror and skew them, and convert raw camera
 * frames into bitmaps. Each transform builds a Matrix and hands it to Bitmap.createBitmap over the
 * whole source. rotateBitmap, skewBitmap and both scaleBitmap overloads recycle their input
 * whenever a different bitmap comes back, so a caller must stop using the input after those calls.
 * compressScale runs compressImage first and then scales the result. The only shared state is a
 * tag string.
 */
package com.fenrelin.fcsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FsBitmapUtil {


    /**
     * Writes the bitmap through compress into an in-memory stream and returns the bytes; quality
     * is passed on unchanged, and bm must not be null.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(format, quality, baos);
        return baos.toByteArray();
    }

    private static String TAG = "FsBitmapUtil";

    /**
     * Returns null when bitmap is null or writing fails; otherwise it returns a JPEG at quality
     * 100, Base64-encoded with DEFAULT flags, which insert line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after
                // this, and the second close in finally does nothing more.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Uses a fixed JPEG quality of 80 and has no null check on bitmap.
     */
    public static byte[] bitmaptoJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        byte[] bytesArray = out.toByteArray();
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesArray;
    }

    /**
     * 图像质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        // Starts at quality 100 and lowers it by 10 each pass while the output exceeds 100 in
        // whole kilobytes; for example, 250 KB at 100 and 120 KB at 90 lead to a third pass at 80.
        // Integer division lets up to 103423 bytes count as 100 and stop the loop, and after the
        // pass at quality 0 the loop ends whatever the size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options > 0) {//循环直到大小在范围内
            baos.reset();//每次都重置baos,清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的进行存放
        // Decoding with no options keeps the pixel dimensions of the input; only JPEG loss changes
        // the pixels.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据化上为bitmap
        return bitmap;
    }

    /**
     * 通过传入缩放宽度来压缩图片
     */
    public static Bitmap compressScale(Bitmap srcImg, float boxWidth, float boxHeight) {

        // 先压缩质量
        srcImg = compressImage(srcImg);

        // 取得图片大小
        int height = srcImg.getHeight();
        int width = srcImg.getWidth();

        // 缩放图片的宽与高
        float newWidth = boxWidth;
        float newHeight = boxHeight;

        // 判断哪条边优先满足条件
        float wx = newWidth / width;
        float hx = newHeight / height;
        // Takes the smaller of the two ratios so the image fits inside the box and keeps its
        // aspect ratio; for example, 800x600 into a 400x400 box gives wx 0.5 and hx 0.667, so xf
        // is 0.5 and the result is 400x300. A box larger than the image enlarges it.
        float xf = wx;
        if (hx <= wx) {
            xf = hx;
        }
        //构建Martix来实现图片缩放
        Matrix matrix = new Matrix();
        matrix.postScale(xf, xf);

        // The bitmap from compressImage is replaced here and is not recycled.
        srcImg = Bitmap.createBitmap(srcImg, 0, 0, width, height, matrix, false);

        return srcImg;
    }

    /**
     * The float bounds are truncated to int, and the rectangle must lie inside src or createBitmap
     * throws; the source size and crop box go to FsLogUtil.e first.
     */
    public static Bitmap cropBitmap(Bitmap src, float left, float top, float width, float height) {

        FsLogUtil.e("cropBitmap", "bitmap with =" + src.getWidth());
        FsLogUtil.e("cropBitmap", "bitmap  Height=" + src.getHeight());
        FsLogUtil.e("cropBitmap", "x =" + left);
        FsLogUtil.e("cropBitmap", "y =" + top);
        FsLogUtil.e("cropBitmap", "cropWidth =" + width);
        FsLogUtil.e("cropBitmap", "cropHeight =" + height);

        Bitmap dst = Bitmap.createBitmap(src, (int) left, (int) top, (int) width, (int) height, null, false);

        return dst;
    }

    /**
     * 数据流转成 Bitmap
     */
    public static Bitmap getBitmapFromFrameData(RenderScript rs, ScriptIntrinsicYuvToRGB yuvToRgb, byte[] frameData, int Width, int Height) {
        // Any failure, such as a RenderScript error or a frame too short for the given size,
        // returns null instead of throwing.
        try {
            Bitmap imageBitmap;
            if (Build.VERSION.SDK_INT >= 17) {
                // The input allocation is a flat byte array the size of the whole frame; the
                // intrinsic reads it as YUV and writes Width x Height RGBA pixels into out. rs and
                // yuvToRgb come from the caller, and setInput must run before forEach.
                Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(frameData.length);
                Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);
                Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(Width).setY(Height);
                Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
                /**
                 * 将待转换的YUV字节数组赋值给输入变量in
                 */
                in.copyFrom(frameData);
                yuvToRgb.setInput(in);
                //将yuv数据转换成rgb数据赋值给输出变量out
                yuvToRgb.forEach(out);
                //创建BitMap，均采用ARGB_8888格式
                imageBitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
                //将数据赋值给BitMap
                out.copyTo(imageBitmap);
            } else {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // On API levels below 17 the frame is read as NV21, compressed to JPEG at quality
                // 100 and decoded as RGB_565, so this path has less colour depth than the
                // RenderScript path.
                YuvImage yuvImage = new YuvImage(frameData, ImageFormat.NV21, Width, Height, null);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                yuvImage.compressToJpeg(new Rect(0, 0, Width, Height), 100, baos);
                byte[] rawImage = baos.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                imageBitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
            }
            return imageBitmap;
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * 图片旋转
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null)
            return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap bmp_rotate = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // createBitmap can return the very same instance when the matrix changes nothing, for
        // example at 0 degrees; only then is the source kept, and otherwise it is recycled.
        if (bmp_rotate.equals(bitmap))
            return bmp_rotate;
        bitmap.recycle();
        return bmp_rotate;
    }

    /**
     * 镜像效果
     *
     * @param bmp        源图片
     * @return 镜像效果的图片
     */
    public static Bitmap rotateToDegrees(Bitmap bmp, float degress) {

        Matrix m = new Matrix();
        m.reset();
        m.setRotate(degress);
        // Because postScale follows setRotate, the image is rotated first and then flipped
        // horizontally; filtering is on, and the source is not recycled.
        m.postScale(-1, 1);   //镜像水平翻转
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
        return bmp;
    }


    /**
     * 图片缩放
     *
     * @param bm 要缩放的图片
     * @param w  缩放后的宽度/pixel
     * @param h  缩放后的高度/pixel
     * @return 缩放后的图片
     */
    public static Bitmap scaleBitmap(Bitmap bm, int w, int h) {
        if (bm == null) {
            return null;
        }

        // oldWidth holds the height and oldHeight the width, and the two swaps cancel out: the x
        // scale is w over the real width and the y scale is h over the real height. For example,
        // 200x100 scaled to 100x100 gives factors of 0.5 and 1.0.
        int oldWidth = bm.getHeight();
        int oldHeight = bm.getWidth();

        Matrix matrix = new Matrix();
        matrix.postScale((float) w / oldHeight, (float) h / oldWidth);

        Bitmap bm_new = Bitmap.createBitmap(bm, 0, 0, oldHeight, oldWidth, matrix, false);
        if (bm_new != bm && !bm.isRecycled()) {
            // The source is recycled only when createBitmap made a new bitmap.
            bm.recycle();
        }
        return bm_new;
    }


    /**
     * 斜切效果
     */
    public static Bitmap skewBitmap(Bitmap bmp) {
        if (bmp == null)
            return null;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        // Shears by -0.6 horizontally and -0.3 vertically; createBitmap sizes the output to hold
        // the sheared shape, so it comes out larger than the source.
        matrix.postSkew(-0.6f, -0.3f);
        Bitmap bmp_skew = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
        // As in rotateBitmap, the source is recycled unless createBitmap handed back the same
        // instance.
        if (bmp_skew.equals(bmp))
            return bmp_skew;
        bmp.recycle();
        return bmp_skew;
    }


    /**
     * 缩放效果，参Matrix.preScale
     * <p>
     * 图片等比例缩小方法：scaleBitmap(bitmap,0.5f);
     *
     * @param bmp   源图片
     * @param scale 小于1，是缩小；大于1，是放大
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float scale) {
        if (bmp == null)
            return null;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Matrix matrix = new Matrix();
        // On a fresh identity matrix, preScale acts like postScale; for example, 400x300 at 0.5
        // gives 200x150.
        matrix.preScale(scale, scale);
        Bitmap bmp_scale = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, false);
        if (bmp_scale.equals(bmp))
            return bmp_scale;
        bmp.recycle();
        return bmp_scale;
    }


}
