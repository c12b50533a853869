package com.jd.jdrtc;

import android.graphics.Matrix;

import org.webrtc.VideoFrame;
import org.webrtc.YuvConverter;

/* Stand-in for the JD RTC engine's buffer over an outside texture (the engine's own build of WebRTC, not
 * served): the texture with its transform, read back to I420 by the caller's YuvConverter on the calling
 * (GL) thread. */
class TextureBufferExternal implements VideoFrame.TextureBuffer {
  private final int width;
  private final int height;
  private final Type type;
  private final int id;
  private final Matrix transformMatrix;
  private final YuvConverter yuvConverter;

  TextureBufferExternal(int width, int height, Type type, int id, Matrix transformMatrix,
      YuvConverter yuvConverter) {
    this.width = width;
    this.height = height;
    this.type = type;
    this.id = id;
    this.transformMatrix = transformMatrix;
    this.yuvConverter = yuvConverter;
  }

  @Override
  public Type getType() {
    return type;
  }

  @Override
  public int getTextureId() {
    return id;
  }

  @Override
  public Matrix getTransformMatrix() {
    return transformMatrix;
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
    return yuvConverter.convert(this);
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
