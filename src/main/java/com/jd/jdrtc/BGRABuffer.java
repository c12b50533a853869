/*
 * Wraps a raw BGRA byte array and its dimensions as a WebRTC VideoFrame.Buffer, so the pixels can
 * enter the WebRTC pipeline without a prior conversion. Conversion happens lazily: cropAndScale
 * hands the array to native code, which writes the Y, U and V planes of a newly allocated
 * JavaI420Buffer. toI420 is the same path with a full-frame crop and no scaling.
 */
package com.jd.jdrtc;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

class BGRABuffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;

    BGRABuffer(byte[] bgra, int width, int height) {
        this.data = bgra;
        this.width = width;
        this.height = height;
    }

    private static native void nativeCropAndScale(int cropX, int cropY,
                                                  int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, byte[] src,
                                                  int srcWidth, int srcHeight, ByteBuffer dstY, int dstStrideY,
                                                  ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV);

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth,
                                          int scaleHeight) {
        // The destination is sized to the scaled output, not the crop. Each call returns a new
        // buffer that the caller owns and must release.
        JavaI420Buffer dstI420 = JavaI420Buffer.allocate(scaleWidth, scaleHeight);
        nativeCropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight,
                data, width, height,
                dstI420.getDataY(), dstI420.getStrideY(),
                dstI420.getDataU(), dstI420.getStrideU(),
                dstI420.getDataV(), dstI420.getStrideV());
        return dstI420;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * No reference count is kept, so the wrapped array lives as long as Java references to it do.
     */
    @Override
    public void release() {
    }

    @Override
    public void retain() {
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        // The cast holds because cropAndScale always returns the JavaI420Buffer it allocated.
        return (VideoFrame.I420Buffer) cropAndScale(0, 0, width, height, width, height);
    }
}
