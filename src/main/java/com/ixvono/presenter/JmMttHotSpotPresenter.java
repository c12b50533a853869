/*
 * Sits between a hot spot fragment and its model. List requests go down to the model, and the
 * success or failure callbacks of the data source interface pass results unchanged to the view.
 */
package com.ixvono.presenter;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.contract.JmMttHotSpotContract;
import com.ixvono.fragment.JmMttHotSpotFragment;
import com.ixvono.model.JmMttHotSpotModel;

import java.util.List;

public class JmMttHotSpotPresenter extends BasePresenter<JmMttHotSpotModel, JmMttHotSpotContract.HotSpotView>
implements JmMttHotSpotContract.Presenter, JmMttHotSpotContract.JmMttHotSpotDataSource{

    public JmMttHotSpotPresenter(JmMttHotSpotFragment fragment) {
        super(fragment);
    }

    @Override
    public void requestHotSpotList(int bizType, long taskId, int limit) {
        model.loadHotSpotList(bizType, taskId, limit);
    }

    @Override
    public void getHotSpotListFail() {
        view.getHotSpotListFail();
    }

    @Override
    public void getHotSpotListSuc(List<MttResources.Resource> resources) {
        view.getHotSpotListSuc(resources);
    }

    /**
     * The model receives this presenter, which implements the data source callbacks through which
     * results return.
     */
    @Override
    protected JmMttHotSpotModel createModel() {
        return new JmMttHotSpotModel(this);
    }
}
