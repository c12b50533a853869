/*
 * Declares a smaller live-window contract. The presenter loads live detail by scenarioId and live
 * message auth by scenarioId plus numberId, and each result arrives as a success or fail pair.
 * WindowLiveCallback repeats both pairs with the suffix 3, so one class can implement it and
 * WindowLiveView with distinct methods.
 */
package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;
import com.ixvono.protocolbuf.LiveAuthBuf;

public interface BaseWindowLiveContract extends BaseContractView {
    interface P extends IPresenter {

        void loadLiveDetail(String scenarioId);

        /**
         * Unlike BaseLiveContract.P.loadLiveMsgAuth, this also takes numberId.
         */
        void loadLiveMsgAuth(String scenarioId, String numberId);
    }

    interface WindowLiveCallback extends BaseCallback {

        void onGetLiveMsgAuthSuccess3(LiveAuthBuf.LiveAuthResp resp);

        void onGetLiveMsgAuthFail3(String reason);

        void onMttLiveDetailSuccess3(MttResources.LiveSummaryResp liveSummary);

        void onMttLiveDetailFail3(String reason);

    }

    interface WindowLiveView extends BaseView2 {

        void onNetStateChange(boolean hasNet);

        void onGetLiveMsgAuthSuccess(LiveAuthBuf.LiveAuthResp resp);

        void onGetLiveMsgAuthFail(String reason);

        void onMttLiveDetailSuccess(MttResources.LiveSummaryResp resp);

        void onMttLiveDetailFail(String reason);

    }

}
