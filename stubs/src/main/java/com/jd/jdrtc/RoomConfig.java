package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public class RoomConfig {
  private boolean lockRoom;
  private boolean audioOnly;
  private boolean hasPstn;
  private String topic;
  private String livePublishUrl;
  private String uniqueId;
  private RoomType type = RoomType.SINGLE;

  public boolean isLockRoom() {
    return lockRoom;
  }

  public boolean isAudioOnly() {
    return audioOnly;
  }

  public void setAudioOnly(boolean audioOnly) {
    this.audioOnly = audioOnly;
  }

  public boolean isHasPstn() {
    return hasPstn;
  }

  public String getTopic() {
    return topic;
  }

  public void setTopic(String topic) {
    this.topic = topic;
  }

  public String getLivePublishUrl() {
    return livePublishUrl;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public RoomType getType() {
    return type;
  }

  public void setType(RoomType type) {
    this.type = type;
  }
}
