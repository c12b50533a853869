/*
 * Sends review-list requests to ReviewListModel and relays the model's callback results to the
 * view unchanged. The presenter itself is the callback, passed to the model in createModel.
 */
package com.ixvono.presenter;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.activity.MttVideoReviewListActivity;
import com.ixvono.contract.MttVideoReviewListContract;
import com.ixvono.model.ReviewListModel;
import com.ixvono.packet.MenuResourcePacket;

public class MttVideoReviewListPresenter extends BasePresenter<ReviewListModel, MttVideoReviewListContract.VideoReviewView> implements MttVideoReviewListContract.Presenter
        , MttVideoReviewListContract.VideoReviewCallback {

    /**
     * The activity is the view handed to BasePresenter.
     */
    public MttVideoReviewListPresenter(MttVideoReviewListActivity activity) {
        super(activity);
    }

    @Override
    protected ReviewListModel createModel() {
        return new ReviewListModel(this);
    }

    @Override
    public void loadReviewList(long channelId, int pageNo, boolean refresh) {
        // Returns at once, and the outcome arrives later through getMttContentSuc or
        // getMttContentFail below.
        model.sendReviewListRequest(44, -1L, pageNo, refresh, false);
    }

    @Override
    public void getMttContentSuc(MttResources.ResourceResp resp, MenuResourcePacket menuPacket) {
        view.getMttContentSuc(resp, menuPacket);
    }

    @Override
    public void getMttContentFail(MttResources.ResourceResp resp, MenuResourcePacket menuPacket) {
        view.getMttContentFail(resp, menuPacket);
    }
}
