package com.ixvono.contract;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BaseContract;
import com.meltatix.base.IBaseView;
import com.meltatix.base.IPresenter;
import com.meltatix.base.IView;

import java.util.List;

/**
 * @Description 热点资源请求协议
 */

public interface JmMttHotSpotContract extends BaseContract {
    interface Presenter extends IPresenter {
        /**
         * Loads hot-spot resources for a scene around resourceId; step is passed through as given.
         */
        void requestHotSpots(int scene, long resourceId, int step);
    }

    /**
     * showEmpty is the view's path for when no hot spots are shown.
     */
    interface HotSpotView extends IView {
        void showHotSpots(List<MttResources.Resource> hotSpots);

        void showEmpty();
    }

    /**
     * List variant of the hot-spot view, with its own empty state.
     */
    interface HotSpotListView extends IBaseView {
        void showListHotSpots(List<MttResources.Resource> hotSpots);

        void showListEmpty();
    }
}
