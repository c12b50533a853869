/*
 * Declares a follow toggle for a detail page. followSno takes the id and the wanted state. The
 * view can receive a plain follow state or a result that carries the raw ServiceFollowResp.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.MqService;

//订阅号详情
public interface MttSnoDetailContract {

    /**
     * Service-number detail contract. It does not extend BaseContractView.
     */
    interface Presenter extends IPresenter {
        // 关注
        void followSno(long serviceNoId, boolean isfollow);
    }

    interface SnoDetailView extends BaseView2 {
        // 显示关注状态
        void showFollowState(boolean isFollow);

        /**
         * success is a separate flag, so the response object can accompany a failed result.
         */
        void onFollowResult(boolean success, MqService.ServiceFollowResp message);
    }

}
