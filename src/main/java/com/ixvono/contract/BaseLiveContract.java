/*
 * Declares the presenter, view and callback roles for a live screen. P takes requests to collect a
 * resource, reserve a live, load Sno detail and live message auth, and follow a Sno, and LiveView
 * has a success and a fail method for each. LiveCallback repeats most of those pairs under other
 * names, mostly with the suffix 2, so a class that implements both LiveView and LiveCallback gets
 * a separate method for each. Fail methods hand back the requested boolean or a reason string.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.LiveAuthBuf;
import com.ixvono.protocolbuf.MqService;

public interface BaseLiveContract extends BaseContractView {
    interface P extends IPresenter {

        /**
         * The reason string has no slot on the view side, because LiveView.onNetStateChange takes
         * only the flag.
         */
        void checkNetState(boolean hasNet, String reason);

        // 收藏资源
        void collectResource(long resourceId, boolean isCollect);

        // 订阅直播
        void reserveLive(long resourceId, String scenarioId, boolean isReserve);

        // 加载服务号详情
        void loadSnoDetail(long id);

        // 加载直播鉴权
        void loadLiveMsgAuth(String scenarioId);

        // 订阅直播服务号
        void followSno(String scenarioId, String numberId);
    }

    interface LiveView extends BaseView2 {

        /**
         * Unlike most view methods here, this has no success and fail split.
         */
        void onNetStateChange(boolean hasNet);

        // 收藏资源成功
        void collectMttResourceSuccess(boolean isCollect);

        // 收藏资源失败
        void collectMttResourceFail(boolean isCollect);

        // 订阅直播成功
        void onReserveLiveSuccess(boolean isReserve);

        // 订阅直播失败
        void onReserveLiveFail(boolean isReserve, String reason);

        //获取服务号详情成功
        void onSnoDetailSuccess(MqService.MqServiceDetailResp resp);

        //获取服务号详情失败
        void onSnoDetailFail(String reason);

        // 获取直播详情信息成功
        void onMttLiveDetailSuccess(MttResources.LiveSummaryResp resp);

        // 获取直播详情信息失败
        void onMttLiveDetailFail(String reason);

        // 获取直播鉴权回调成功
        void onGetLiveMsgAuthSuccess(LiveAuthBuf.LiveAuthResp resp);

        // 获取直播鉴权回调失败
        void onGetLiveMsgAuthFail(String reason);

        // 订阅服务号回调成功
        void onFollowSnoSuccess(boolean isFollow);

        // 订阅服务号回调失败
        void onFollowSnoFail(boolean isFollow, String reason);
    }


    /**
     * Declares no pair for collecting a resource or for network state. Those results exist only as
     * LiveView methods.
     */
    interface LiveCallback extends BaseCallback {
        // 获取服务号详情成功
        void getSnoDetailSuccess(MqService.MqServiceDetailResp resp);

        // 获取服务号详情失败
        void getSnoDetailFail(String reason);

        // 获取鉴权成功
        void onGetLiveMsgAuthSuccess2(LiveAuthBuf.LiveAuthResp resp);

        // 获取鉴权失败
        void onGetLiveMsgAuthFail2(String reason);

        /**
         * Pairs with onFollowSnoFail2. The fail variant also returns the requested follow state
         * and a reason.
         */
        void onFollowSnoSuccess2(boolean isSuccess);

        void onFollowSnoFail2(boolean isFollow, String reason);

        void onMttLiveDetailSuccess2(MttResources.LiveSummaryResp resp);

        void onMttLiveDetailFail2(String reason);

        /**
         * Has no on prefix or 2 suffix, but it pairs with onReserveLiveFail2 and matches
         * onReserveLiveSuccess on the view.
         */
        void reserveLiveSuccess(boolean isReserve);

        void onReserveLiveFail2(boolean isReserve, String reason);
    }

}
