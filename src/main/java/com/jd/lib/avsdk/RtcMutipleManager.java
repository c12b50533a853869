package com.jd.lib.avsdk;

import android.content.Context;

import com.jd.jdrtc.KeyValuePair;
import com.jd.jdrtc.Peer;
import com.jd.jdrtc.Room;
import com.jd.jdrtc.RtcClient;
import com.jd.lib.avsdk.utils.RtcLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The multi-party side of JDConferenceManager: it gets the room callbacks of rooms that are not
 * one-to-one. It keeps the room and its peers; the app has no multi-party call screen, so an
 * invitation to such a room is refused.
 */
public class RtcMutipleManager {
    private static final String TAG = "RtcV2-RtcMutipleManager";

    private final Context mContext;
    private final RtcClient mRtcClient;
    private final List<Peer> mPeers = new ArrayList<>();
    private Room mRoom;

    public RtcMutipleManager(Context context, RtcClient rtcClient) {
        this.mContext = context;
        this.mRtcClient = rtcClient;
    }

    public void onNewRoom(Room room) {
        mRoom = room;
        mPeers.clear();
    }

    public void onRemoveRoom(Room room) {
        if (room == mRoom) {
            mRoom = null;
            mPeers.clear();
        }
    }

    public void onInviting(Peer inviter, List<KeyValuePair> infos) {
        RtcLog.d(TAG, "onInviting: refused, no multi-party screen");
        if (mRoom != null) {
            mRoom.reject();
        }
    }

    public void onNewPeer(Peer peer) {
        if (peer != null && !mPeers.contains(peer)) {
            mPeers.add(peer);
        }
    }

    public void onRemovePeer(Peer peer) {
        mPeers.remove(peer);
    }

    public void onCreateRoomFailed(int code, String msg) {
        RtcLog.d(TAG, "onCreateRoomFailed: " + code + " " + msg);
    }

    public void onJoinSuccess() {
        RtcLog.d(TAG, "onJoinSuccess");
    }

    public void onJoinFailed() {
        RtcLog.d(TAG, "onJoinFailed");
    }

    public void onLeavedRoom() {
        mPeers.clear();
    }

    public void onRoomReConnectTimeout() {
        if (mRoom != null) {
            mRoom.leave(true);
        }
    }
}
