/*
 * Plain mutable holder for one video frame. The frame is either a CPU byte buffer, described by
 * buffer, stride and height, or a GPU texture, described by textureID and transform plus an EGL
 * context from the older javax EGL10 API or from android.opengl EGL14. It also carries crop
 * margins, rotation, timestamp and mirroring. No member validates or derives anything: each setter
 * stores the value or reference exactly as given, so arrays passed in stay shared with the caller.
 */
package com.jd.jdrtc;

import javax.microedition.khronos.egl.EGLContext;

public class RtcVideoFrame {

  /**
   * getIndex returns the rotation in degrees (0, 90, 180 or 270), not the constant's ordinal.
   */
  public enum Rotation {
    Rotation_0(0),
    Rotation_90(90),
    Rotation_180(180),
    Rotation_270(270);

    private final int index;

    Rotation(int index) {
      this.index = index;
    }

    int getIndex() {
      return index;
    }
  }

  /**
   * getIndex returns -1 for UNKNOWN and 1 to 8 for the others. These equal ordinal() for every
   * constant except UNKNOWN, whose ordinal is 0, so the two conversions are not interchangeable.
   */
  public enum Format {
    UNKNOWN(-1),
    TEXTURE_2D(1),
    TEXTURE_OES(2),
    I420(3),  // 4:2:0 Planar YUV
    BGRA(4),
    NV21(5),
    NV12(6),
    RGBA(7),
    I422(8);

    private final int index;

    Format(int index) {
      this.index = index;
    }

    int getIndex() {
      return index;
    }
  }

  /**
   * There are two context slots, one per Android EGL API; nothing in this class requires either
   * one to be set or keeps the two consistent with each other.
   */
  private EGLContext eglContext11;
  private android.opengl.EGLContext eglContext14;

  /**
   * The format stays UNKNOWN until setFormat is called, so a frame built without it reports index
   * -1.
   */
  private Format format = Format.UNKNOWN;

  private byte[] buffer;
  /**
   * Stride and height describe the buffer layout; the frame has no separate width field.
   */
  private int  stride;
  private int height;

  /**
   * A value of -1 means no texture has been assigned.
   */
  private int textureID = -1;
  /**
   * The array is stored and returned by reference, so changes made through getTransform show up in
   * the frame.
   */
  private float[] transform;
  private Rotation rotation = Rotation.Rotation_0;
  
  /**
   * Crop margins are plain ints with no check against stride or height.
   */
  private int cropLeft;
  private int cropRight;
  private int cropTop;
  private int cropBottom;

  private long timeStamp;
  private boolean mirrorHorizontally;
  
  public byte[] getBuffer() {
    return buffer;
  }

  public int getCropBottom() {
    return cropBottom;
  }

  public int getCropLeft() {
    return cropLeft;
  }

  public int getCropRight() {
    return cropRight;
  }

  public int getCropTop() {
    return cropTop;
  }

  public EGLContext getEglContext11() {
    return eglContext11;
  }

  public android.opengl.EGLContext getEglContext14() {
    return eglContext14;
  }

  public Format getFormat() {
    return format;
  }

  public int getHeight() {
    return height;
  }

  public boolean getMirrorHorizontally() {
    return mirrorHorizontally;
  }
  
  public Rotation getRotation() {
    return rotation;
  }

  public int getStride() {
    return stride;
  }

  public int getTextureID() {
    return textureID;
  }
  
  public long getTimeStamp() {
    return timeStamp;
  }

  public float[] getTransform() {
    return transform;
  }

  public void setBuffer(byte[] buffer) {
    this.buffer = buffer;
  }

  public void setCropBottom(int cropBottom) {
    this.cropBottom = cropBottom;
  }

  public void setCropLeft(int cropLeft) {
    this.cropLeft = cropLeft;
  }

  public void setCropRight(int cropRight) {
    this.cropRight = cropRight;
  }

  public void setCropTop(int cropTop) {
    this.cropTop = cropTop;
  }

  public void setEglContext11(EGLContext eglContext11) {
    this.eglContext11 = eglContext11;
  }

  public void setEglContext14(android.opengl.EGLContext eglContext14) {
    this.eglContext14 = eglContext14;
  }

  public void setFormat(Format format) {
    this.format = format;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setMirrorHorizontally(boolean mirrorHorizontally) {
    this.mirrorHorizontally = mirrorHorizontally;
  }

  public void setRotation(Rotation rotation) {
    this.rotation = rotation;
  }

  public void setStride(int stride) {
    this.stride = stride;
  }

  public void setTextureID(int textureID) {
    this.textureID = textureID;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setTransform(float[] transform) {
    this.transform = transform;
  }
}
