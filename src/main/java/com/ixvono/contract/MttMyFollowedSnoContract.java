/*
 * Declares the followed list. loadFollowedSno pages by type, index and size, and results come back
 * with a userId alongside the Serviceno list. The callback names its list result onFollowedList,
 * while the view uses showFollowedList. The two follow-result methods have the same signatures on
 * both.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;

import java.util.List;

// 关注页,服务号列表
public interface MttMyFollowedSnoContract extends BaseContractView {

    interface Presenter extends IPresenter {
        //获取已订阅的服务号列表
        void loadFollowedSno(int type, int pageIndex, int pageSize);

        /**
         * Takes paging arguments alongside the id, so the presenter can reload the same page after
         * a follow change.
         */
        void followSno(long serviceNoId, boolean isFollow, int pageIndex, int pageSize);
    }

    interface FollowedSnoCallback extends BaseCallback {
        void onFollowedList(List<MqService.Serviceno> servicenoList, String userId);

        void onFollowedError(String error);

        /**
         * index and positionTop come back with the id, so the receiver can find the row the change
         * applies to.
         */
        void followSNOSuc(boolean isFollow, int index, int positionTop, long serviceNoId);

        void followSNOFail(boolean isFollowFail, int index, int positionTop, long serviceNoId);
    }

    interface FollowedSnoView extends BaseView2 {
        //显示已订阅的服务号列表
        void showFollowedList(List<MqService.Serviceno> servicenoList, String userId);

        void showError(String error);

        void followSNOFail(boolean isFollow, int index, int positionTop, long serviceNoId);

        void followSNOSuc(boolean isFollow, int index, int positionTop, long serviceNoId);

        /**
         * Has the same parameters as showFollowedList but no counterpart on the callback.
         */
        void goAnyFlow(List<MqService.Serviceno> servicenoList, String userId);

    }

}
