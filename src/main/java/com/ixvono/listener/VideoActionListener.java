package com.ixvono.listener;

public interface VideoActionListener {

    //点击返回按钮
    void onBack();

    //刷新
    void onRefresh();

    //点击分享按钮
    //@param liveId
    void onShare(String liveId);

    //点击关注按钮
    void onFollowClick();

    //点击预约按钮
    void onReserveClick(String liveId);

    //用户点击上报
    // roomId:直播间id
    void onReport(String snoId, String roomId, String sceneType,
                  String reportType, String extra);

    /**
     * Reports a change in a live room's status, keyed by its live id.
     */
    void onLiveStatusChanged(String liveId, String liveStatus);

    /**
     * 直播详情请求成功
     */
    void onSummaryLoaded(String pin, String livingSource);

    /**
     * 直播鉴权token返回
     */
    void onAuthResult(String snoId, String from);
}
