package org.webrtc;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Helper class that combines HW and SW encoders, as JDRTCVideoDecoderFactory does for decoders: a
 * codec both sides support gets the hardware encoder with the software one as its fallback. The
 * software side picks its H264 library with the engine's native context.
 */
public class JDRTCVideoEncoderFactory implements VideoEncoderFactory {
  private final VideoEncoderFactory hardwareVideoEncoderFactory;
  private final JDRTCSoftwareVideoEncoderFactory softwareVideoEncoderFactory =
      new JDRTCSoftwareVideoEncoderFactory();
  private final long nativeContext;

  public JDRTCVideoEncoderFactory(@Nullable EglBase.Context eglContext, boolean enableIntelVp8Encoder,
      boolean enableH264HighProfile, long nativeContext) {
    this.hardwareVideoEncoderFactory =
        new HardwareVideoEncoderFactory(eglContext, enableIntelVp8Encoder, enableH264HighProfile);
    this.nativeContext = nativeContext;
  }

  @Override
  public @Nullable VideoEncoder createEncoder(VideoCodecInfo info) {
    final VideoEncoder softwareEncoder = softwareVideoEncoderFactory.createEncoder(info, null, nativeContext);
    final VideoEncoder hardwareEncoder = hardwareVideoEncoderFactory.createEncoder(info);
    if (hardwareEncoder != null && softwareEncoder != null) {
      return new VideoEncoderFallback(/* fallback= */ softwareEncoder, /* primary= */ hardwareEncoder);
    }
    return hardwareEncoder != null ? hardwareEncoder : softwareEncoder;
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    LinkedHashSet<VideoCodecInfo> supportedCodecInfos = new LinkedHashSet<VideoCodecInfo>();
    supportedCodecInfos.addAll(Arrays.asList(softwareVideoEncoderFactory.getSupportedCodecs()));
    supportedCodecInfos.addAll(Arrays.asList(hardwareVideoEncoderFactory.getSupportedCodecs()));
    return supportedCodecInfos.toArray(new VideoCodecInfo[supportedCodecInfos.size()]);
  }
}
