/*
 * Reads RGBA pixels back from the current frame buffer through two pixel-pack buffers used in
 * turn. Each acquireImage() starts a read into one buffer and copies out the other, which the
 * previous call filled, so each result lags one call behind. initGL() must size the buffers before
 * any read, and every call needs a current GL ES 3 context.
 */
package com.jd.lib.makeup;

import android.opengl.GLES30;

import androidx.annotation.RequiresApi;

import com.jd.jdfacetracker.JdArMakeup;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 使用PBO 双缓冲提高读取像素速率
 */
public class ImagePBOAcquire {
    /**
     * The buffer that receives the next read and the buffer mapped for copying; the two always
     * differ and swap after each successful acquireImage().
     */
    private int mPBOIndex = 0;
    private int mNextPBOIndex = 1;
    public void initGL(int width, int height){
        // Buffers are recreated when either width or height changes.
        if(mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            //init pbo
            {
                // A zero id marks first use, when there is nothing to delete yet.
                if (mPboDown[0] != 0) {
                    GLES30.glDeleteBuffers(2, mPboDown, 0);
                }
                GLES30.glGenBuffers(2, mPboDown, 0);
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPboDown[0]);
                // Four bytes per RGBA pixel, so 720 by 1280 gives 3,686,400 bytes per buffer.
                mDataSize = mWidth * mHeight * 4;
                GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, mDataSize, null, GLES30.GL_STATIC_READ);
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPboDown[1]);
                GLES30.glBufferData(GLES30.GL_PIXEL_PACK_BUFFER, mDataSize, null, GLES30.GL_STATIC_READ);
            }
        }
    }
    /**
     * Starting from indices 0 and 1, the first call reads into buffer 0 and copies buffer 1. The
     * second call reads into buffer 1 and copies buffer 0, so it returns the pixels read by the
     * first call.
     */
    @RequiresApi(api = 18)
    public ByteBuffer acquireCurrentImage(){
        // Preprocess
        acquireImage();
        //DoAcquire
        return acquireImage();
    }


    private int mWidth,mHeight,mDataSize;
    private int[] mPboDown = new int[2];

    @RequiresApi(api = 18)
    public ByteBuffer acquireImage(){
            try {
                // read image data from front frame buffer into PBO_0
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPboDown[mPBOIndex]);
                JdArMakeup.glReadPixels(0, 0, mWidth, mHeight, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE);

                // process data of PBO_1

                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, mPboDown[mNextPBOIndex]);
                // Maps the other buffer for reading; its bytes are copied into a new direct buffer
                // so the data outlives the unmap below. If the map gives null or no ByteBuffer,
                // the result is null, but the indices still swap.
                Buffer buffer = GLES30.glMapBufferRange(GLES30.GL_PIXEL_PACK_BUFFER, 0, mDataSize, GLES30.GL_MAP_READ_BIT);

                ByteBuffer result = null;
                if(buffer instanceof ByteBuffer){
                    result = ByteBuffer.allocateDirect(mDataSize);
                    result.put((ByteBuffer) buffer);
                    result.flip();
                }
                //unmap
                GLES30.glUnmapBuffer(GLES30.GL_PIXEL_PACK_BUFFER);
                //unbind
                GLES30.glBindBuffer(GLES30.GL_PIXEL_PACK_BUFFER, 0);
                // swap PBO index
                mPBOIndex = (mPBOIndex + 1) % 2;
                mNextPBOIndex = (mNextPBOIndex + 1) % 2;
                return result;
            } catch (UnsatisfiedLinkError error) {
                // On a JNI link failure, the indices are not swapped and null is returned.
                InitHelper.onCallJniMethodError(error, "ImagePBOAcquire", "acquireImage");
            }
        return null;
    }
    public void releaseGL(){
        GLES30.glDeleteBuffers(2, mPboDown, 0);
        mPboDown[0] = 0;
        mPboDown[1] = 0;
        // Zeroed sizes make the next initGL call recreate the buffers for any non-zero size.
        mWidth = 0;
        mHeight = 0;
    }
}
