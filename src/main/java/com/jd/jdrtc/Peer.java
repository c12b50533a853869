/*
 * Abstract handle for one room participant: callers read its role flags and its video, mic,
 * desktop-share, device-permission and overall states, register a PeerObserver, bind RtcVideoView
 * targets for camera and desktop, and toggle viewing or remote muting per MediaType.
 */
package com.jd.jdrtc;

import java.util.List;

public abstract class Peer {
  /**
   * The constructor is package-private, so Peer cannot be subclassed outside com.jd.jdrtc.
   */
  Peer() {}

  public abstract boolean IsInvalid();

  public abstract boolean isHolder();

  public abstract boolean isLocalSelf();

  public abstract boolean isOwner();

  public abstract boolean isSpy();

  public abstract PeerDevicePermissionState getDevicePermissionState();

  public abstract PeerVideoState getVideoState();

  public abstract PeerMicState getMicState();

  public abstract PeerDsState getDsState();

  public abstract PeerState getState();

  public abstract int setObserver(PeerObserver peerObserver);

  public abstract void setVideoView(RtcVideoView videoView);

  public abstract void setDeskView(RtcVideoView deskView);

  public abstract int viewOn(MediaType mediaType);

  public abstract int viewOff(MediaType mediaType);

  public abstract int muteRemoteAudio();

  public abstract int unmuteRemoteAudio();

  public abstract int muteRemoteVideo();

  public abstract int unmuteRemoteVideo();

  public abstract String id();

  public abstract RoomMember member();

  public abstract String clientType();

  public abstract List<KeyValuePair> getExternalInfos();

  public abstract void enableStreamStats(boolean enable, int time);
}
