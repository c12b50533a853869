package com.jd.jdrtc;

import java.nio.ByteBuffer;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;
import org.webrtc.YuvHelper;

/* Stand-in for the JD RTC engine's RGBA frame buffer (its conversion is in the engine's native library,
 * not served): the served WebRTC's libyuv converts the RGBA bytes (ABGR in libyuv's naming) to I420. */
class RGBABuffer implements VideoFrame.Buffer {
  private final byte[] data;
  private final int width;
  private final int height;

  RGBABuffer(byte[] rgba, int width, int height) {
    this.data = rgba;
    this.width = width;
    this.height = height;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  @Override
  public VideoFrame.I420Buffer toI420() {
    JavaI420Buffer i420 = JavaI420Buffer.allocate(width, height);
    ByteBuffer src = ByteBuffer.allocateDirect(data.length);
    src.put(data).rewind();
    YuvHelper.ABGRToI420(src, width * 4, i420.getDataY(), i420.getStrideY(), i420.getDataU(),
        i420.getStrideU(), i420.getDataV(), i420.getStrideV(), width, height);
    return i420;
  }

  @Override
  public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight,
      int scaleWidth, int scaleHeight) {
    VideoFrame.I420Buffer i420 = toI420();
    VideoFrame.Buffer result = i420.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
    i420.release();
    return result;
  }

  @Override
  public void retain() {
  }

  @Override
  public void release() {
  }
}
