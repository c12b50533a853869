/*
 * Creates software video encoders and lists the codecs they cover. VP8 and AV1 are always
 * available, VP9 depends on libvpx support, and H264 can come from openh264 or x264. The
 * three-argument createEncoder lets the caller pick the H264 library by name and passes a native
 * context handle to it; the standard createEncoder always uses openh264 with handle 0. Both
 * private helpers return null when their library is not supported, which the overload uses to
 * chain fallbacks.
 */
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Software video encoder factory using libvpx for VP8, libvpx for VP9 and libaom for AV1
 * if they are supported, and openh264 or x264 for H264.
 */
public class JDRTCSoftwareVideoEncoderFactory implements VideoEncoderFactory {

  private VideoEncoder createOpenh264Encoder(long nativeContext){
    if (LibOpenH264Encoder.nativeIsSupported()) {
      return new LibOpenH264Encoder(nativeContext);
    }
    return null;
  }

  private VideoEncoder createX264Encoder(long nativeContext){
    if (LibX264Encoder.nativeIsSupported()) {
      return new LibX264Encoder(nativeContext);
    }
    return null;
  }

  /**
   * VP8 and AV1 are always listed; VP9 is listed only when libvpx reports support.
   */
  static VideoCodecInfo[] supportedCodecs() {
    List<VideoCodecInfo> codecs = new ArrayList<VideoCodecInfo>();
    codecs.add(new VideoCodecInfo(VideoCodecMimeType.VP8.name(), new HashMap<>(), java.util.Collections.emptyList()));
    if (LibvpxVp9Encoder.nativeIsSupported()) {
      codecs.add(new VideoCodecInfo(VideoCodecMimeType.VP9.name(), new HashMap<>(), java.util.Collections.emptyList()));
    }
    if(true /* the served libaom encoder is always built in */){
      codecs.add(new VideoCodecInfo(VideoCodecMimeType.AV1.name(),new HashMap<>(), java.util.Collections.emptyList()));
    }
    if(LibOpenH264Encoder.nativeIsSupported()){
      // H264 is not advertised here.
      new VideoCodecInfo(VideoCodecMimeType.H264.name(),
              H264Utils.getDefaultH264Params(false), java.util.Collections.emptyList());
    }

    return codecs.toArray(new VideoCodecInfo[codecs.size()]);
  }

  @Nullable
  @Override
  public VideoEncoder createEncoder(VideoCodecInfo codecType) {
    final String codecName = codecType.getName();
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP8.name())) {
      return new LibvpxVp8Encoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP9.name())
        && LibvpxVp9Encoder.nativeIsSupported()) {
      return new LibvpxVp9Encoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.AV1.name())
        && true /* the served libaom encoder is always built in */) {
      return new LibaomAv1Encoder();
    }

    if (codecName.equalsIgnoreCase(VideoCodecMimeType.H264.name())
            && LibOpenH264Encoder.nativeIsSupported()) {
      // This path always tries openh264 and never x264, and passes a handle of 0 rather than a
      // native context.
      return new LibOpenH264Encoder(0L);
    }
    return null;
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    return supportedCodecs();
  }

  /**
   * Chooses the H264 library in three steps: the named library, then x264 in live mode, then
   * openh264 with x264 as the last resort; non-H264 codecs behave as in the single-argument
   * overload.
   */
  @Nullable
  public VideoEncoder createEncoder(VideoCodecInfo codecType, String h264Lib, long nativeContext){
    final String codecName = codecType.getName();
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP8.name())) {
      return new LibvpxVp8Encoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP9.name())
        && LibvpxVp9Encoder.nativeIsSupported()) {
      return new LibvpxVp9Encoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.AV1.name())
        && true /* the served libaom encoder is always built in */) {
      return new LibaomAv1Encoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.H264.name())) {
      VideoEncoder encoder = null;
      // Explicitly requested H264 library first.
      if (h264Lib != null) {
        // Names are compared case-sensitively; any other value, or a null name, leaves encoder
        // null and falls to the next step.
        if (h264Lib.equals("x264")) {
          encoder = createX264Encoder(nativeContext);
        } else if (h264Lib.equals("openh264")) {
          encoder = createOpenh264Encoder(nativeContext);
        }
      }
      if (encoder == null) {
        // Live mode is read from the native context; in live mode x264 is tried, and if it is
        // unsupported the encoder stays null.
        boolean isLiveModel = BaseContextHelper.isLiveModel(nativeContext);
        if (isLiveModel) {
          encoder = isLiveModel ? createX264Encoder(nativeContext) : createOpenh264Encoder(nativeContext);
        }
      }
      // Example: h264Lib "x264" unsupported and not live gives null so far, so openh264 is tried
      // and, if also unsupported, x264 again, which may still return null.
      if (encoder == null) {
        encoder = createOpenh264Encoder(nativeContext);
        if (encoder == null) {
          encoder = createX264Encoder(nativeContext);
        }
      }
      return encoder;
    }
    // Null for any codec name not handled above.
    return null;
  }
}
