package com.jd.jdrtc;

import java.util.List;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public interface RoomObserver {
  void onDesktopShareOff(Peer peer);

  void onDesktopShareOn(Peer peer);

  void onDesktopSharekick();

  void onInviting(Peer peer, List<KeyValuePair> cinfos);

  void onJoinFailed();

  void onJoinSuccess();

  void onLeavedRoom();

  void onNewPeer(Peer peer);

  void onReadyToSendAudioFrame();

  void onReadyToSendDeskshareVideoFrame();

  void onReadyToSendVideoFrame();

  void onReceiveMessage(String s);

  void onReceiveNotify(Peer peer, String notify, List<KeyValuePair> cinfos);

  void onRemoteControlCamera(Peer peer, boolean enabled);

  void onRemoteControlMic(Peer peer, boolean enabled);

  void onRemoteKick(Peer peer, boolean kicked, String s, KickType kickType);

  void onRemovePeer(Peer peer);

  default void onRequestOpenMultiPath() {}

  void onRoomDegrade(DegradeType degradeType);

  void onRoomOffline(String s);

  void onRoomOnline();

  void onRoomReConnectTimeout();

  void onRoomStreamStateChange(StreamState streamState);
}
