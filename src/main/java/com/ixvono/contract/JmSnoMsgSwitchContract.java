/*
 * Declares the message switch for a Sno. updateSwitch takes the serviceNo as a String. The outcome
 * is getServiceNoNoticeDetailSuc with the switch state, or getServiceNoNoticeDetailFail with no
 * detail. The callback and the view declare the same two signatures in a different order.
 */
package com.ixvono.contract;

import com.meltatix.base.BaseCallback;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.BaseView2;
import com.meltatix.base.IPresenter;

// 服务号消息推送开关控制
public interface JmSnoMsgSwitchContract extends BaseContractView {
    public interface Presenter extends IPresenter {

        /**
         * 请求更改服务号消息推送开关
         *
         * @param serviceNo 服务号
         */
        void updateSwitch(String serviceNo);
    }

    public interface SnoMsgSwitchCallback extends BaseCallback {
        void getServiceNoNoticeDetailSuc(boolean messageSwitch);
        void getServiceNoNoticeDetailFail();
    }

    public interface SnoMsgSwitchView extends BaseView2 {
        void getServiceNoNoticeDetailFail();

        void getServiceNoNoticeDetailSuc(boolean messageSwitch);
    }
}
