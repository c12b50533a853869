package com.ixvono.listener;

/**
 * description:直播/视频播放状态监听
 **/
public interface PlaybackStateListener {
    //直播开始
    void onFirstStart();

    //直播异常
    void onError(String snoId, int errorCode);

    //直播恢复
    void onStartRendering();
}
