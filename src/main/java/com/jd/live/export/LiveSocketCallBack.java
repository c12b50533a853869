package com.jd.live.export;

import org.json.JSONObject;

import java.util.ArrayList;

/** What the live room's message socket and player tell a room screen; each does nothing unless overridden. */
public abstract class LiveSocketCallBack {

    public void refreshNetStatus(int netStat) {
    }

    public void updateNetworkEvent(int netEvent, String ipaddr) {
    }

    public void onLoadingTimeout() {
    }

    public void onMsgFailure(JSONObject body) {
    }

    public void onMsgAuthResult(String roomId) {
    }

    public void onMsgShopMessageAck(String type) {
    }

    public void onCustomMsg(JSONObject body) {
    }

    public void onBodyThumbsUp(JSONObject body) {
    }

    public void onBodyGetStatisticsResult(String totalViewer) {
    }

    public void onBodyJoinLiveBroadcast(String nickName) {
    }

    public void onBodyViewerFollowAnchor(String nickName) {
    }

    public void onBodyViewerSendMessage(String nickName, String content) {
    }

    public void onBodyViewerHeadPicture(ArrayList pictures) {
    }

    public void onBodyAnchorSendMessage(String nickName, String content) {
    }

    public void onBodyAnchorSendNotice(String content) {
    }

    public void onBodyResumeLiveBroadcast(String content) {
    }

    public void onBodySuspendLiveBroadcast() {
    }

    public void onBodyStopLiveBroadcast(boolean needClose) {
    }

    public void onBodyViewerAddProductToCart(String content) {
    }

    public void onBodyWinPrizeDraw(String content) {
    }

    public void onBodyViewerBuyProduct(String content) {
    }

    public void onBodyBeginPrizeDraw(String content) {
    }

    public void onBodyContinueMaxClickCnt(String content) {
    }
}
