package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public class PeerStats {
  public static class AudioInfo {
    public final double audioRateA;
    public final int sampleRate;
    public final int numberOfChannels;
    public final AVCodecType codec;
    public final double packetLossRateA;
    public final double jitterA;
    public final int delayA;

    public AudioInfo(double audioRateA, int sampleRate, int numberOfChannels, AVCodecType codec,
        double packetLossRateA, double jitterA, int delayA) {
      this.audioRateA = audioRateA;
      this.sampleRate = sampleRate;
      this.numberOfChannels = numberOfChannels;
      this.codec = codec;
      this.packetLossRateA = packetLossRateA;
      this.jitterA = jitterA;
      this.delayA = delayA;
    }
  }

  public static class VideoInfo {
    public final int width;
    public final int height;
    public final int frameRate;
    public final int videoRateA;
    public final int packetLossA;
    public final int frameLossA;
    public final AVCodecType codec;
    public final double packetLossRateA;
    public final double jitterA;
    public final int delayA;

    public VideoInfo(int width, int height, int frameRate, int videoRateA, int packetLossA,
        int frameLossA, AVCodecType codec, double packetLossRateA, double jitterA, int delayA) {
      this.width = width;
      this.height = height;
      this.frameRate = frameRate;
      this.videoRateA = videoRateA;
      this.packetLossA = packetLossA;
      this.frameLossA = frameLossA;
      this.codec = codec;
      this.packetLossRateA = packetLossRateA;
      this.jitterA = jitterA;
      this.delayA = delayA;
    }
  }

  public final AudioInfo audioInfo;
  public final VideoInfo videoInfo;
  public final VideoInfo deskInfo;
  public final int ceilTripTime;
  public final int leftChoice;
  public final String id;
  public final String appId;

  public PeerStats(AudioInfo audioInfo, VideoInfo videoInfo, VideoInfo deskInfo, int ceilTripTime,
      int leftChoice, String id, String appId) {
    this.audioInfo = audioInfo;
    this.videoInfo = videoInfo;
    this.deskInfo = deskInfo;
    this.ceilTripTime = ceilTripTime;
    this.leftChoice = leftChoice;
    this.id = id;
    this.appId = appId;
  }
}
