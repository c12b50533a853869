/*
 * Wraps an I422 pixel array as a WebRTC buffer so it can become I420 through a native
 * crop-and-scale routine. toI420 is that crop over the full frame with no scaling, and each call
 * allocates a new JavaI420Buffer that the caller owns and must release.
 */
package com.jd.jdrtc;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

class JavaI422Buffer implements VideoFrame.Buffer {
    private final int width;
    private final int height;
    private final byte[] data;

    /**
     * Reference counting does nothing here because the wrapper holds only the array, so its
     * lifetime follows ordinary garbage collection.
     */
    @Override
    public void retain() {
        return;
    }
    @Override
    public void release() {
        return;
    }
    JavaI422Buffer(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth,
                                          int cropHeight, int scaleWidth, int scaleHeight) {
        // The destination is allocated at the scaled size, and the native routine fills all three
        // of its planes using their strides.
        JavaI420Buffer buffer = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
        nativeCropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight,
                data, this.width, this.height,
                buffer.getDataY(), buffer.getStrideY(),
                buffer.getDataU(), buffer.getStrideU(),
                buffer.getDataV(), buffer.getStrideV());
        return buffer;
    }
    @Override
    public int getHeight() {
        return height;
    }
    @Override
    public int getWidth() {
        return width;
    }
    @Override
    public VideoFrame.I420Buffer toI420() {
        return (VideoFrame.I420Buffer) cropAndScale(
                0, 0, width, height, width, height);
    }

    private static native void nativeCropAndScale(int cropX, int cropY, int cropWidth,
                                                  int cropHeight, int scaleWidth, int scaleHeight, byte[] src, int srcWidth, int srcHeight,
                                                  ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV);
}
