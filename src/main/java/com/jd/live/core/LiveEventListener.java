package com.jd.live.core;

import org.json.JSONObject;

import java.util.ArrayList;

/** What a live room screen is told: the room's counts, comments and notices, the play and network state. */
public interface LiveEventListener {

    void onLikeCountChanged(JSONObject message);

    void onViewerCountChanged(String count);

    void onViewerHeadsChanged(ArrayList<Object> headUrls);

    void onComment(String nickName, String comment);

    void onHeadComment(String headUrl, String comment);

    void onSystemMessage(String buyerName);

    void onNotice(String notice);

    void onPlayStart(String headUrl);

    void onBroadcast(String broadcastInfo);

    void onLiveEnd(boolean needClose);

    void onNetworkTypeChanged(int errorCode);

    void onNetworkStateChanged(int errorCode, String nickName);

    void onAnchorAbsent();

    void onUserInfo(JSONObject buyerInfo);

    void onRoomInfo(JSONObject roomInfo);

    void onPlayFailed();

    void onUnplayable();
}
