package com.ixvono.presenter;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.activity.MttLiveListActivity;
import com.ixvono.contract.MttLiveListContract;
import com.ixvono.model.MttLivePresenter;
import com.ixvono.packet.MenuResourcePacket;

public class MttLiveListPresenter extends BasePresenter<MttLivePresenter, MttLiveListContract.LiveListView> implements MttLiveListContract.Presenter, MttLiveListContract.LiveListCallback {

    public MttLiveListPresenter(MttLiveListActivity v) {
        super(v);
    }

    @Override
    protected MttLivePresenter createModel() {
        return new MttLivePresenter(this);
    }

    @Override
    public void loadLiveList(long t, int p, boolean refresh) {
        mModel.requestLiveList(77, -1L, p, refresh, false);
    }

    @Override
    public void reserveMttLiveFail(boolean reserve) {
        mView.reserveMttLiveFail(reserve);
    }

    @Override
    public void reserveMttLiveSuc(boolean reserve, String id) {
        mView.reserveMttLiveSuc(reserve, id);
    }

    @Override
    public void loadLives(boolean reserve, String id) {
        mModel.reserveLive(reserve, id);
    }

    @Override
    public void getMttContentFail(MttResources.ResourceResp resp, MenuResourcePacket packet) {
        mView.getMttContentFail(resp, packet);
    }

    @Override
    public void getMttContentSuc(MttResources.ResourceResp resp, MenuResourcePacket packet) {
        mView.getMttContentSuc(resp, packet);
    }
}
