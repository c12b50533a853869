/*
 * Combines three decoder sources: the JDRTC software factory, a hardware factory and, with the
 * public constructor, a platform software factory as a fallback. createDecoder tries the JDRTC
 * software decoder first, returns it alone on blacklisted devices, and otherwise pairs hardware
 * with software so the software decoder takes over on failure. getSupportedCodecs merges all
 * sources without duplicates.
 */
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** Helper class that combines HW and SW decoders. */
public class JDRTCVideoDecoderFactory implements VideoDecoderFactory {

  private static final String TAG = "JDRTCVideoDecoderFactory";

  private final VideoDecoderFactory softwareVideoDecoderFactory = new JDRTCSoftwareVideoDecoderFactory();
  private final VideoDecoderFactory hardwareVideoDecoderFactory;
  private final @Nullable VideoDecoderFactory platformSoftwareVideoDecoderFactory;
  private final long nativeBaseContext;

  /** Create decoder factory using default hardware decoder factory. */
  public JDRTCVideoDecoderFactory(
          @Nullable EglBase.Context eglContext, long nativeBaseContext) {
    this.hardwareVideoDecoderFactory =
            new HardwareVideoDecoderFactory(eglContext);
    this.platformSoftwareVideoDecoderFactory =
            new PlatformSoftwareVideoDecoderFactory(eglContext);
    this.nativeBaseContext = nativeBaseContext;
  }

  /** Create decoder factory using explicit hardware decoder factory. */
  JDRTCVideoDecoderFactory(VideoDecoderFactory hardwareVideoDecoderFactory, long nativeBaseContext) {
    this.hardwareVideoDecoderFactory = hardwareVideoDecoderFactory;
    // With this constructor there is no platform software fallback, so only the JDRTC software
    // decoder can back up hardware.
    this.platformSoftwareVideoDecoderFactory = null;
    this.nativeBaseContext = nativeBaseContext;
  }

  @Override
  public @Nullable VideoDecoder createDecoder(VideoCodecInfo codecType) {
    // Created first so that blacklisted devices get it without ever asking the hardware factory;
    // it may be null.
    VideoDecoder softwareDecoder=softwareVideoDecoderFactory.createDecoder(codecType);

    // On a blacklisted device the result may be null even if hardware could decode, because the
    // hardware and platform factories are skipped.
    if(DeviceBlackList.isHardwareDecoderDisable()){
      Logging.d(TAG,"DeviceBlackList: disable hardware decoder");
      return softwareDecoder;
    }

    final VideoDecoder hardwareDecoder = hardwareVideoDecoderFactory.createDecoder(codecType);
    // Fall back to the platform software decoder if no software decoder is available.
    if (softwareDecoder == null && platformSoftwareVideoDecoderFactory != null) {
      softwareDecoder = platformSoftwareVideoDecoderFactory.createDecoder(codecType);
    }
    // VideoDecoderFallback takes the software decoder first and the hardware decoder as primary,
    // so hardware decodes until it fails.
    if (hardwareDecoder != null && softwareDecoder != null) {
      // Both hardware and software supported, wrap it in a software fallback
      return new VideoDecoderFallback(
          /* fallback= */ softwareDecoder, /* primary= */ hardwareDecoder);
    }
    // Example: hardware null and software present returns the software decoder; if both are null
    // the result is null.
    return hardwareDecoder != null ? hardwareDecoder : softwareDecoder;
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    // The LinkedHashSet drops duplicate VideoCodecInfo entries while keeping first-seen order, so
    // software codecs come first, then new hardware ones, then platform ones.
    final LinkedHashSet<VideoCodecInfo> supportedCodecInfos = new LinkedHashSet<VideoCodecInfo>();

    supportedCodecInfos.addAll(Arrays.asList(softwareVideoDecoderFactory.getSupportedCodecs()));
    supportedCodecInfos.addAll(Arrays.asList(hardwareVideoDecoderFactory.getSupportedCodecs()));
    if (platformSoftwareVideoDecoderFactory != null) {
      supportedCodecInfos.addAll(
          Arrays.asList(platformSoftwareVideoDecoderFactory.getSupportedCodecs()));
    }
    return supportedCodecInfos.toArray(new VideoCodecInfo[supportedCodecInfos.size()]);
  }
}
