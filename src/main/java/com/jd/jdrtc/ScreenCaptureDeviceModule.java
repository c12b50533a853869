/*
 * Thin wrapper that owns one ScreenCapture, built with the same context and helper. It forwards
 * projection, observer binding and start/stop calls to that capturer. It keeps its own started
 * flag, so a second start returns false without reaching the capturer. The size, framerate and
 * observer fields are only recorded here.
 */
package com.jd.jdrtc;

import android.content.Context;
import android.media.projection.MediaProjection;

import org.webrtc.SurfaceTextureHelper;

class ScreenCaptureDeviceModule {
  public interface Observer {
  }

  private static final String TAG = "ScreenCaptureDeviceModule";

  private Context appContext;

  private PeerConnectionClient.CapturerObserverProxy capturerObserver;
  private SurfaceTextureHelper surfaceTextureHelper;
  private ScreenCapture screenCapture;
  private int width;
  private int height;
  private int framerate;

  private boolean isStart;

  public ScreenCaptureDeviceModule(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper) {
    this.appContext = applicationContext;
    this.surfaceTextureHelper = surfaceTextureHelper;

    this.screenCapture = new ScreenCapture(applicationContext, surfaceTextureHelper);
  }

  public void bindSource(PeerConnectionClient.CapturerObserverProxy proxy) {
    this.capturerObserver = proxy;
    screenCapture.bindSource(proxy);
  }

  /**
   * Empty: it does not dispose the wrapped ScreenCapture.
   */
  void dispose() {
  }

  boolean isScreencast() {
    return true;
  }

  void setMediaProjection(MediaProjection mediaProjection) {
    screenCapture.setMediaProjection(mediaProjection);
  }

  /**
   * Returns true once the call has been forwarded, even if ScreenCapture returned early because no
   * projection was set; isStart is true in that case too.
   */
  boolean startCapture(int initWidth, int initHeight, int initFramerate) throws InterruptedException {
    if (isStart) {
      Logging.w(TAG, "already started capture");
      return false;
    }

    isStart = true;

    this.width = initWidth;
    this.height = initHeight;
    this.framerate = initFramerate;

    screenCapture.startCapture(width, height, framerate);
    return true;
  }

  /**
   * Does nothing unless this module recorded a start; the inner capturer has its own separate
   * guard.
   */
  void stopCapture() throws InterruptedException {
    if (!isStart) {
      return;
    }
    isStart = false;

    screenCapture.stopCapture();
  }

  public void unbindSource() {
    this.capturerObserver = null;
    screenCapture.unbindSource();
  }
}
