package com.ixvono.listener;

/**
 * 预约、关注回调
 */
public interface FollowActionListener {

    //预约成功
    void reservationLiveActionSuc(String liveId);

    //预约失败
    void reservationLiveActionFail(String liveId);

    //关注成功
    void followActionSuc(int status);

    //关注失败
    void followActionFail(int status);

}
