package com.jd.jdrtc;

import android.media.projection.MediaProjection;

import java.util.List;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public abstract class Room {
  Room() {}

  public abstract boolean IsInvalid();

  public abstract void enableMultiPath(boolean bEnable);

  public abstract String id();

  public abstract int invite(RoomMember roomMember, List<KeyValuePair> inviteInfos);

  public abstract boolean isAudioOnly();

  public abstract boolean isLocked();

  public abstract boolean isSupportPstn();

  public abstract int join(List<RoomMember> aRoomMember, List<KeyValuePair> aKVPair);

  public abstract int kick(RoomMember remoteMember);

  public abstract int leave(boolean bForce);

  public abstract Peer localSelf();

  public abstract int muteAudio();

  public abstract int muteDeskShare();

  public abstract int muteVideo();

  public abstract boolean needAutoJoin();

  public abstract long numberId();

  public abstract Peer owner();

  public abstract String ownerId();

  public abstract void queryStreamLiveStatus();

  public abstract int record(boolean bToRecord);

  public abstract int reject();

  public abstract int remoteMuteAllOthersAudio();

  public abstract int remoteUnmuteAllOthersAudio();

  public abstract int retrieveDeskShare();

  public abstract int sendNotify(String aNotiName, List<KeyValuePair> aInviteInfo);

  public abstract int setObserver(RoomObserver observer);

  public abstract String topic();

  public abstract RoomType type();

  public abstract String uniqueId();

  public abstract int unmuteAudio();

  public abstract int unmuteDeskShare(MediaProjection aMediaProjection, List<StreamProfile> streamProfileList);

  public abstract int unmuteVideo(List<StreamProfile> streamProfileList);

  public abstract int reject(RejectReason aRejectReason);
}
