/*
 * Groups the model, view and presenter types for a growth center floor. The model and presenter
 * add nothing to their PageFloorBaseContract parents, and the view adds two methods.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.GrowthCenterBuf;

/**
 * 商家成长中心楼层接口
 */
public interface GrowthCenterContract extends PageFloorBaseContract {

    interface GrowthCenterModel extends PageFloorModel {
    }

    interface GrowthCenterView extends PageFloorView {
        void showGrowthCenter(GrowthCenterBuf.GrowthCenterResp center);
        void refreshCenter();
    }

    interface Presenter extends IPresenter {
    }
}
