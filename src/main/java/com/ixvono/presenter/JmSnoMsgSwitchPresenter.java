package com.ixvono.presenter;

import com.meltatix.base.BasePresenter;
import com.ixvono.contract.JmSnoMsgSwitchContract;
import com.ixvono.fragment.JmSnoMsgSwitchFragment;
import com.ixvono.model.ServiceNoNoticePresenter;

/**
 * desc   :  管理消息通知
 */

public class JmSnoMsgSwitchPresenter extends BasePresenter<ServiceNoNoticePresenter, JmSnoMsgSwitchContract.SnoMsgSwitchView> implements JmSnoMsgSwitchContract.Presenter, JmSnoMsgSwitchContract.SnoMsgSwitchCallback {

    public JmSnoMsgSwitchPresenter(JmSnoMsgSwitchFragment v) {
        super(v);
    }

    @Override
    protected ServiceNoNoticePresenter createModel() {
        return new ServiceNoNoticePresenter(this);
    }

    @Override
    public void updateSwitch(String param) {
        model.requestNoticeDetail(param);
    }

    @Override
    public void getServiceNoNoticeDetailFail() {
        view.getServiceNoNoticeDetailFail();
    }

    @Override
    public void getServiceNoNoticeDetailSuc(boolean isSuc) {
        view.getServiceNoNoticeDetailSuc(isSuc);
    }
}
