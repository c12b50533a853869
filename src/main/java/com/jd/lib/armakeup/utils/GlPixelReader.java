/*
 * Reads the bottom-left width×height region of the current GL framebuffer as RGBA bytes and hands
 * it to the callback as an ARGB_8888 Bitmap. The callback runs synchronously on the calling
 * thread, which must have a current GL context.
 */
package com.jd.lib.armakeup.utils;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.IntBuffer;

/**
 * GL读像素（bitmap
 *
 */
public class GlPixelReader {
    /**
     * 纹理转bitmap 回调
     */
    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public static void readPixelsToBitmap(int width, int height, BitmapCallback callback) {
        if (callback == null) {
            return;
        }

        int size = width * height;
        IntBuffer buffer = IntBuffer.allocate(size);

        // 根据参数，从帧缓存中读取rgba数据,并设置到buffer中。
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);

        int offset1, offset2;
        IntBuffer buffer1 = IntBuffer.allocate(size);

        // 按行上下翻转
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                offset1 = i * width + j;
                // glReadPixels returns rows bottom-up, so bitmap row i takes source row
                // height-1-i; with height 4, bitmap row 0 comes from source row 3.
                offset2 = (height - i - 1) * width + j;

                int texturePixel = buffer.get(offset2);
                buffer1.put(offset1, texturePixel);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer1);
        callback.onBitmap(bitmap);
    }
}
