package com.jd.live.core;

import org.json.JSONObject;

import java.util.ArrayList;

/** A live event listener that does nothing; screens override what they show. */
public class LiveEventAdapter implements LiveEventListener {

    @Override
    public void onLikeCountChanged(JSONObject message) {
    }

    @Override
    public void onViewerCountChanged(String count) {
    }

    @Override
    public void onViewerHeadsChanged(ArrayList<Object> headUrls) {
    }

    @Override
    public void onComment(String nickName, String comment) {
    }

    @Override
    public void onHeadComment(String headUrl, String comment) {
    }

    @Override
    public void onSystemMessage(String buyerName) {
    }

    @Override
    public void onNotice(String notice) {
    }

    @Override
    public void onPlayStart(String headUrl) {
    }

    @Override
    public void onBroadcast(String broadcastInfo) {
    }

    @Override
    public void onLiveEnd(boolean needClose) {
    }

    @Override
    public void onNetworkTypeChanged(int errorCode) {
    }

    @Override
    public void onNetworkStateChanged(int errorCode, String nickName) {
    }

    @Override
    public void onAnchorAbsent() {
    }

    @Override
    public void onUserInfo(JSONObject buyerInfo) {
    }

    @Override
    public void onRoomInfo(JSONObject roomInfo) {
    }

    @Override
    public void onPlayFailed() {
    }

    @Override
    public void onUnplayable() {
    }
}
