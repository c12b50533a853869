/*
 * Builds software-only video decoders and reports which codecs they cover. Both the advertised
 * list and createDecoder probe each native library with nativeIsSupported, so a codec is
 * advertised and created under the same conditions, except H264, which can be created here without
 * being advertised. JDRTCVideoDecoderFactory uses this class as its first choice and falls back
 * when it returns null.
 */
package org.webrtc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Software video decoder factory using libvpx for VP8, libvpx for VP9 and libaom for AV1
 * if they are supported, and FFmpeg for H264 if it is supported.
 */
public class JDRTCSoftwareVideoDecoderFactory implements VideoDecoderFactory {

  /**
   * Builds a fresh list on every call; VP8 comes first and is added unconditionally, while VP9 and
   * AV1 appear only when their native decoder reports support.
   */
  static VideoCodecInfo[] supportedCodecs() {
    List<VideoCodecInfo> codecs = new ArrayList<VideoCodecInfo>();
    codecs.add(new VideoCodecInfo(VideoCodecMimeType.VP8.name(), new HashMap<>(), java.util.Collections.emptyList()));
    if (LibvpxVp9Decoder.nativeIsSupported()) {
      codecs.add(new VideoCodecInfo(VideoCodecMimeType.VP9.name(), new HashMap<>(), java.util.Collections.emptyList()));
    }
    if(LibaomAv1Decoder.nativeIsSupported()){
      codecs.add(new VideoCodecInfo(VideoCodecMimeType.AV1.name(),new HashMap<>(), java.util.Collections.emptyList()));
    }

    if(LibFFmpegH264Decoder.nativeIsSupported()){
      // H264 is not advertised here.
      new VideoCodecInfo(VideoCodecMimeType.H264.name(),
              H264Utils.getDefaultH264Params(true), java.util.Collections.emptyList());
      new VideoCodecInfo(VideoCodecMimeType.H264.name(),
              H264Utils.getDefaultH264Params(false), java.util.Collections.emptyList());
    }

    return codecs.toArray(new VideoCodecInfo[codecs.size()]);
  }

  @Nullable
  @Override
  public VideoDecoder createDecoder(VideoCodecInfo codecType) {
    final String codecName = codecType.getName();
    // Names are matched case-insensitively, so "vp8" and "VP8" both select the libvpx decoder; VP8
    // needs no support probe.
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP8.name())) {
      return new LibvpxVp8Decoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.VP9.name())
        && LibvpxVp9Decoder.nativeIsSupported()) {
      return new LibvpxVp9Decoder();
    }

    if (codecName.equalsIgnoreCase(VideoCodecMimeType.AV1.name())
        && LibaomAv1Decoder.nativeIsSupported()) {
      return new LibaomAv1Decoder();
    }
    if (codecName.equalsIgnoreCase(VideoCodecMimeType.H264.name())
            && LibFFmpegH264Decoder.nativeIsSupported()) {
      return new LibFFmpegH264Decoder();
    }
    // A null result tells the combining factory that this codec has no software decoder here.
    return null;
  }

  @Override
  public VideoCodecInfo[] getSupportedCodecs() {
    return supportedCodecs();
  }
}
