package org.webrtc;

/**
 * BitrateAdjuster that adjusts the bitrate to compensate for changes in the framerate.  Used with
 * hardware codecs that assume the framerate never changes.
 */
class JDRTCFramerateBitrateAdjuster extends BaseBitrateAdjuster {
  private int maxFramerateFps = 30;

  void setMaxFramerateFps(int _framerateFps) {
    // Clamps to 1..30 fps, so 0 becomes 1 and 60 becomes 30.
    this.maxFramerateFps = Math.min(Math.max(_framerateFps, 1), 30);
  }

  @Override
  public void setTargets(int targetBitrateBps, double encodeFramerate) {
    this.targetFramerateFps = maxFramerateFps;
    // Keeps bits per frame at the fixed rate. For example, 1,000,000 bps at 15 fps with max 30
    // gives 2,000,000 bps.
    this.targetBitrateBps = (int) (targetBitrateBps * maxFramerateFps / encodeFramerate);
  }
}
