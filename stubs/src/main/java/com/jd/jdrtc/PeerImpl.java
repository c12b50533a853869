package com.jd.jdrtc;

import android.os.Handler;

import java.util.List;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
class PeerImpl extends Peer {
  private final long numberId;
  private PeerObserver observer;
  private boolean removed;

  PeerImpl(long numberId, Handler handler) {
    this.numberId = numberId;
  }

  void setRemoved() {
    removed = true;
  }

  @Override
  public boolean IsInvalid() {
    return removed;
  }

  @Override
  public boolean isHolder() {
    return false;
  }

  @Override
  public boolean isLocalSelf() {
    return false;
  }

  @Override
  public boolean isOwner() {
    return false;
  }

  @Override
  public boolean isSpy() {
    return false;
  }

  @Override
  public PeerDevicePermissionState getDevicePermissionState() {
    return null;
  }

  @Override
  public PeerVideoState getVideoState() {
    return null;
  }

  @Override
  public PeerMicState getMicState() {
    return null;
  }

  @Override
  public PeerDsState getDsState() {
    return null;
  }

  @Override
  public PeerState getState() {
    return null;
  }

  @Override
  public int setObserver(PeerObserver peerObserver) {
    this.observer = peerObserver;
    return 0;
  }

  @Override
  public void setVideoView(RtcVideoView videoView) {}

  @Override
  public void setDeskView(RtcVideoView deskView) {}

  @Override
  public int viewOn(MediaType mediaType) {
    return -1;
  }

  @Override
  public int viewOff(MediaType mediaType) {
    return -1;
  }

  @Override
  public int muteRemoteAudio() {
    return -1;
  }

  @Override
  public int unmuteRemoteAudio() {
    return -1;
  }

  @Override
  public int muteRemoteVideo() {
    return -1;
  }

  @Override
  public int unmuteRemoteVideo() {
    return -1;
  }

  @Override
  public String id() {
    return String.valueOf(numberId);
  }

  @Override
  public RoomMember member() {
    return null;
  }

  @Override
  public String clientType() {
    return null;
  }

  @Override
  public List<KeyValuePair> getExternalInfos() {
    return null;
  }

  @Override
  public void enableStreamStats(boolean enable, int time) {}
}
