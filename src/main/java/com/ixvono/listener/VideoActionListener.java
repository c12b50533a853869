/*
 * Callbacks from the live and video player screen. They cover user taps such as back, share,
 * follow, reserve and report, and the results of live detail and authorization requests. Live-room
 * messages and statistics are passed on as strings.
 */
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
     * Reports a live's new status string together with its live id.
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

    // 直播间消息（LiveMessageHelper 从直播消息通道转来）

    //用户进入直播间
    void onUserJoin(String name, String content);

    //主播暂停直播
    void onLivePause();

    //主播恢复直播
    void onLiveResume();

    //主播结束直播
    void onLiveStop();

    //观众消息
    void onViewerMessage(String name, String content);

    //主播消息
    void onAnchorMessage(String name, String content);

    //主播公告
    void onNotice(String content);

    //点赞数
    void onThumbsUp(String thumbsUpNum);

    //直播统计：消息数、累计观众、点赞数、最高在线、当前在线
    void onStatistics(String messageNum, String totalViewer, String thumbsUpNum, String maxViewer, String currentViewer);
}
