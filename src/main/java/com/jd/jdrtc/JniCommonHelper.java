package com.jd.jdrtc;

import org.webrtc.CalledByNative;

class JniCommonHelper {
  // KeyValuePair
  @CalledByNative
  static KeyValuePair NewKeyValuePair(String cikey, String civalue) {
    return new KeyValuePair(cikey, civalue);
  }

  /**
   * Reads only the key; the value side of the same KeyValuePair type is read through
   * getInviteInfosCivalue.
   */
  @CalledByNative
  static String getKeyValuePairCikey(KeyValuePair keyValuePair) {
    return keyValuePair.getCikey();
  }

  /**
   * Invite infos use the KeyValuePair type too, so this builds exactly what NewKeyValuePair builds
   * for the same two strings.
   */
  @CalledByNative
  static KeyValuePair NewInviteInfos(String cikey, String civalue) {
    return new KeyValuePair(cikey, civalue);
  }

  @CalledByNative
  static String getInviteInfosCivalue(KeyValuePair keyValuePair) {
    return keyValuePair.getCivalue();
  }

  // RoomMember
  @CalledByNative
  static RoomMember NewRoomMember(String appId, String pin) {
    // A room member crosses the boundary as an appId and pin pair, which the two getters below
    // read back in the same split form.
    return new RoomMember(appId, pin);
  }

  @CalledByNative
  static String getRoomMemberAppId(RoomMember roomMember) {
    return roomMember.getAppId();
  }

  @CalledByNative
  static String getRoomMemberPin(RoomMember roomMember) {
    return roomMember.getPin();
  }

  // RtcClientContext
  @CalledByNative
  static String getRtcClientContextAppId(RtcClientContext rtcClientContext) {
    // The RtcClientContext accessors only read from the context, except
    // setRtcClientContextLogLevel, which writes to it; each one dereferences its argument, so a
    // null context throws NullPointerException.
    return rtcClientContext.getAppId();
  }

  @CalledByNative
  static String getRtcClientContextServerHost(RtcClientContext rtcClientContext) {
    return rtcClientContext.getServerHost();
  }

  @CalledByNative
  static String getRtcClientContextServerType(RtcClientContext rtcClientContext) {
    return rtcClientContext.getServerType();
  }

  /**
   * The port comes back as a Java int, which JNI receives as a 32-bit jint.
   */
  @CalledByNative
  static int getRtcClientContextServerPort(RtcClientContext rtcClientContext) {
    return rtcClientContext.getServerPort();
  }

  @CalledByNative
  static String getRtcClientContextExtensionSettings(RtcClientContext rtcClientContext) {
    return rtcClientContext.getExtensionSettings();
  }

  @CalledByNative
  static boolean isRtcClientContextEnableCodecHw(RtcClientContext rtcClientContext) {
    return rtcClientContext.isEnableCodecHw();
  }

  /**
   * Enum-valued getters return the enum constant itself; getIndex below turns it into the int
   * form.
   */
  @CalledByNative
  static AVCodecType getRtcClientContextVideoCodecType(RtcClientContext rtcClientContext) {
    return rtcClientContext.getVideoCodecType();
  }

  @CalledByNative
  static Profile getRtcClientContextProfile(RtcClientContext rtcClientContext) {
    return rtcClientContext.getProfile();
  }

  /**
   * Writes the given level into the context through setLogLevelInternal; a level obtained from an
   * int with ToLogLevel can be passed here.
   */
  @CalledByNative
  static void setRtcClientContextLogLevel(RtcClientContext rtcClientContext, LogLevel logLevel) {
    rtcClientContext.setLogLevelInternal(logLevel);
  }

  @CalledByNative
  static String getRtcClientContextApplicationVersion(RtcClientContext rtcClientContext) {
    return rtcClientContext.getApplicationVersion();
  }

  // RoomConfig
  @CalledByNative
  static boolean isRoomConfigLockRoom(RoomConfig roomConfig) {
    // This class offers only getters for RoomConfig, so native code can read a room configuration
    // here but not build one.
    return roomConfig.isLockRoom();
  }

  @CalledByNative
  static boolean isRoomConfigAudioOnly(RoomConfig roomConfig) {
    return roomConfig.isAudioOnly();
  }

  @CalledByNative
  static boolean isRoomConfigHasPstn(RoomConfig roomConfig) {
    return roomConfig.isHasPstn();
  }

  @CalledByNative
  static String getRoomConfigTopic(RoomConfig roomConfig) {
    return roomConfig.getTopic();
  }

  @CalledByNative
  static String getRoomConfigLivePublishUrl(RoomConfig roomConfig) {
    return roomConfig.getLivePublishUrl();
  }

  @CalledByNative
  static String getRoomConfigUniqueId(RoomConfig roomConfig) {
    return roomConfig.getUniqueId();
  }

  @CalledByNative
  static RoomType getRoomConfigType(RoomConfig roomConfig) {
    return roomConfig.getType();
  }

  // StreamProfile
  @CalledByNative
  static StreamProfile NewStreamProfile(String name, String desc, int width, int height, int fps,
      AVCodecType codec, boolean portrait) {
    // Arguments are passed in the constructor's order: name, desc, width, height, fps, codec,
    // portrait; width and height are not swapped here, so portrait travels as a separate flag.
    return new StreamProfile(name, desc, width, height, fps, codec, portrait);
  }

  @CalledByNative
  static String getStreamProfileName(StreamProfile streamProfile) {
    return streamProfile.getName();
  }

  @CalledByNative
  static String getStreamProfileDesc(StreamProfile streamProfile) {
    return streamProfile.getDesc();
  }

  /**
   * Width and height are returned exactly as stored, with no adjustment for the portrait flag.
   */
  @CalledByNative
  static int getStreamProfileWidth(StreamProfile streamProfile) {
    return streamProfile.getWidth();
  }

  @CalledByNative
  static int getStreamProfileHeight(StreamProfile streamProfile) {
    return streamProfile.getHeight();
  }

  @CalledByNative
  static int getStreamProfileFps(StreamProfile streamProfile) {
    return streamProfile.getFps();
  }

  @CalledByNative
  static AVCodecType getStreamProfileCodec(StreamProfile streamProfile) {
    return streamProfile.getCodec();
  }

  @CalledByNative
  static boolean isStreamProfilePortrait(StreamProfile streamProfile) {
    return streamProfile.isPortrait();
  }

  // RtcAudioFrame
  @CalledByNative
  static RtcAudioFrame NewRtcAudioFrame(RtcAudioFrame.Position position, RtcAudioFrame.Format format,
      int sampleRate, int channels, int bytesPerSample, byte[] data, long timeStamp) {
    // The frame is built with the no-arg constructor followed by seven setters, so it is complete
    // only once all of them have run; the data array is handed to setData as given.
    RtcAudioFrame rtcAudioFrame = new RtcAudioFrame();
    rtcAudioFrame.setPosition(position);
    rtcAudioFrame.setFormat(format);
    rtcAudioFrame.setSampleRate(sampleRate);
    rtcAudioFrame.setChannels(channels);
    rtcAudioFrame.setBytesPerSample(bytesPerSample);
    rtcAudioFrame.setData(data);
    rtcAudioFrame.setTimeStamp(timeStamp);
    return rtcAudioFrame;
  }

  @CalledByNative
  static RtcAudioFrame.Position ToRtcAudioFramePosition(int position) {
    // Linear scan of values() that returns the first constant whose getIndex equals the int; if
    // two constants shared an index, the earlier one would win.
    for (RtcAudioFrame.Position rtcAudioFramePosition : RtcAudioFrame.Position.values()) {
      if (rtcAudioFramePosition.getIndex() == position) {
        return rtcAudioFramePosition;
      }
    }

    // Reached only when no constant matches; the message includes the rejected number so a bad
    // native value can be identified.
    throw new IllegalArgumentException("Unknown index of RtcAudioFrame.Position: " + position);
  }

  @CalledByNative
  static RtcAudioFrame.Format ToRtcAudioFrameFormat(int format) {
    for (RtcAudioFrame.Format rtcAudioFrameFormat : RtcAudioFrame.Format.values()) {
      if (rtcAudioFrameFormat.getIndex() == format) {
        return rtcAudioFrameFormat;
      }
    }

    throw new IllegalArgumentException("Unknown index of RtcAudioFrame.Format: " + format);
  }

  // getIndex
  @CalledByNative
  static int getIndex(Object obj) {
    // Tests each supported enum type in turn; these types are distinct, so at most one branch can
    // match and the order of the checks does not change the result.
    if (obj instanceof AVCodecType) {
      return ((AVCodecType)obj).getIndex();
    } else if (obj instanceof DegradeType) {
      return ((DegradeType)obj).getIndex();
    } else if (obj instanceof KickType) {
      return ((KickType)obj).getIndex();
    } else if (obj instanceof LogLevel) {
      return ((LogLevel)obj).getIndex();
    } else if (obj instanceof MediaType) {
      return ((MediaType)obj).getIndex();
    } else if (obj instanceof PeerDsState) {
      return ((PeerDsState)obj).getIndex();
    } else if (obj instanceof PeerMicState) {
      return ((PeerMicState)obj).getIndex();
    } else if (obj instanceof PeerState) {
      return ((PeerState)obj).getIndex();
    } else if (obj instanceof PeerVideoState) {
      return ((PeerVideoState)obj).getIndex();
    } else if (obj instanceof Profile) {
      return ((Profile)obj).getIndex();
    } else if (obj instanceof RoomType) {
      return ((RoomType)obj).getIndex();
    } else if (obj instanceof StreamState) {
      return ((StreamState)obj).getIndex();
    } else if (obj instanceof ReportType) {
      return ((ReportType)obj).getIndex();
    } else if (obj instanceof RejectReason) {
      return ((RejectReason)obj).getIndex();
    } else if (obj instanceof PeerDevicePermissionState) {
      return ((PeerDevicePermissionState)obj).getIndex();
    }

    // Reached for null and for any type not tested above; for example, getIndex(null) throws with
    // the message "Unknown type of Object: null".
    throw new IllegalArgumentException("Unknown type of Object: " + obj);
  }

  // ToXxxxxxType
  @CalledByNative
  static LogLevel ToLogLevel(int level) {
    // Same scan-and-throw pattern as the RtcAudioFrame lookups, and every To* method below repeats
    // it for its own enum.
    for (LogLevel logLevel : LogLevel.values()) {
      if (logLevel.getIndex() == level) {
        return logLevel;
      }
    }

    throw new IllegalArgumentException("Unknown index of LogLevel: " + level);
  }

  @CalledByNative
  static AVCodecType ToAVCodecType(int type) {
    for (AVCodecType avCodecType : AVCodecType.values()) {
      if (avCodecType.getIndex() == type) {
        return avCodecType;
      }
    }

    throw new IllegalArgumentException("Unknown index of AVCodecType: " + type);
  }

  @CalledByNative
  static Profile ToProfile(int profile) {
    for (Profile profileEnum : Profile.values()) {
      if (profileEnum.getIndex() == profile) {
        return profileEnum;
      }
    }

    throw new IllegalArgumentException("Unknown index of Profile: " + profile);
  }

  @CalledByNative
  static RoomType ToRoomType(int type) {
    for (RoomType roomType : RoomType.values()) {
      if (roomType.getIndex() == type) {
        return roomType;
      }
    }

    throw new IllegalArgumentException("Unknown index of RoomType: " + type);
  }

  @CalledByNative
  static PeerVideoState ToPeerVideoState(int state) {
    for (PeerVideoState videoState : PeerVideoState.values()) {
      if (videoState.getIndex() == state) {
        return videoState;
      }
    }

    throw new IllegalArgumentException("Unknown index of PeerVideoState: " + state);
  }

  @CalledByNative
  static PeerMicState ToPeerMicState(int state) {
    for (PeerMicState audioState : PeerMicState.values()) {
      if (audioState.getIndex() == state) {
        return audioState;
      }
    }

    throw new IllegalArgumentException("Unknown index of PeerMicState: " + state);
  }

  /**
   * Indices for this enum start at -1, so ToPeerDsState(-1) returns INIT and ToPeerDsState(0)
   * returns SHARE.
   */
  @CalledByNative
  static PeerDsState ToPeerDsState(int dsState) {
    for (PeerDsState ds : PeerDsState.values()) {
      if (ds.getIndex() == dsState) {
        return ds;
      }
    }

    throw new IllegalArgumentException("Unknown index of PeerDsState: " + dsState);
  }

  @CalledByNative
  static PeerState ToPeerState(int state) {
    for (PeerState peerState : PeerState.values()) {
      if (peerState.getIndex() == state) {
        return peerState;
      }
    }

    throw new IllegalArgumentException("Unknown index of PeerState: " + state);
  }

  @CalledByNative
  static DegradeType ToDegradeType(int degrade) {
    for (DegradeType degradeType : DegradeType.values()) {
      if (degradeType.getIndex() == degrade) {
        return degradeType;
      }
    }

    throw new IllegalArgumentException("Unknown index of DegradeType: " + degrade);
  }

  @CalledByNative
  static StreamState ToStreamState(int state) {
    for (StreamState streamState : StreamState.values()) {
      if (streamState.getIndex() == state) {
        return streamState;
      }
    }

    throw new IllegalArgumentException("Unknown index of StreamState: " + state);
  }

  /**
   * Example: ToKickType(1) returns OTHER_CLIENT_JOINED, while ToKickType(3) matches none of 0, 1
   * and 2 and throws.
   */
  @CalledByNative
  static KickType ToKickType(int kickType) {
    for (KickType kickTypeEnum : KickType.values()) {
      if (kickTypeEnum.getIndex() == kickType) {
        return kickTypeEnum;
      }
    }

    throw new IllegalArgumentException("Unknown index of KickType: " + kickType);
  }

  @CalledByNative
  static PeerDevicePermissionState ToPeerDevicePermissionState(int deviceState) {
    for (PeerDevicePermissionState devicePermissionState : PeerDevicePermissionState.values()) {
      if (devicePermissionState.getIndex() == deviceState) {
        return devicePermissionState;
      }
    }

    throw new IllegalArgumentException(
        "Unknown index of PeerDevicePermissionState: " + deviceState);
  }

  // NewPeerStats
  @CalledByNative
  static PeerStats NewPeerStats(PeerStats.AudioInfo audioInfo, PeerStats.VideoInfo videoInfo,
      PeerStats.VideoInfo deskInfo, int ceilTripTime, int leftChoice, String id, String appId) {
    // Arguments follow the PeerStats constructor's order; the info arguments can be built with the
    // two factories below, and deskInfo uses the same VideoInfo type as videoInfo.
    return new PeerStats(
        audioInfo, videoInfo, deskInfo, ceilTripTime, leftChoice, id, appId);
  }

  @CalledByNative
  static PeerStats.AudioInfo NewPeerStatsAudioInfo(double audioRateA, int sampleRate,
      int numberOfChannels, AVCodecType codec, double packetLossRateA, double jitterA,
      int delayA) {
    return new PeerStats.AudioInfo(
        audioRateA, sampleRate, numberOfChannels, codec, packetLossRateA, jitterA, delayA);
  }

  /**
   * One VideoInfo factory serves both camera and desktop statistics, because NewPeerStats takes
   * VideoInfo for both.
   */
  @CalledByNative
  static PeerStats.VideoInfo NewPeerStatsVideoInfo(int width, int height, int frameRate,
      int videoRateA, int packetLossA, int frameLossA, AVCodecType codec, double packetLossRateA,
      double jitterA, int delayA) {
    return new PeerStats.VideoInfo(width, height, frameRate, videoRateA, packetLossA, frameLossA,
        codec, packetLossRateA, jitterA, delayA);
  }
}
