package org.webrtc;

/* Stand-in for the JD RTC engine's own build of WebRTC (its codecs and audio device are native, not served):
 * only the members the project's RTC code calls. Without the engine's library the codec reports itself unsupported. */
public class LibOpenH264Encoder extends WrappedNativeVideoEncoder {
  private final long nativeContext;

  public LibOpenH264Encoder(long nativeContext) {
    this.nativeContext = nativeContext;
  }

  static boolean nativeIsSupported() {
    return false;
  }

  @Override
  public long createNative(long webrtcEnvRef) {
    return 0;
  }

  @Override
  public boolean isHardwareEncoder() {
    return false;
  }
}
