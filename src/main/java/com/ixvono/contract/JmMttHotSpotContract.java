package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContractView;
import com.meltatix.base.IPresenter;

import java.util.List;

/**
 * @Description 热点资源请求协议
 */

public interface JmMttHotSpotContract extends BaseContractView {
    interface Presenter extends IPresenter {
        /**
         * Loads the hot-spot resources of the menu bizType (taskId -1: of no service number), at most limit.
         */
        void requestHotSpotList(int bizType, long taskId, int limit);
    }

    /**
     * getHotSpotListFail is the view's path for when no hot spots could be had.
     */
    interface HotSpotView {
        void getHotSpotListSuc(List<MttResources.Resource> resourceList);

        void getHotSpotListFail();
    }

    /**
     * Where the model hands the answer of a hot-spot request.
     */
    interface JmMttHotSpotDataSource {
        void getHotSpotListSuc(List<MttResources.Resource> resources);

        void getHotSpotListFail();
    }
}
