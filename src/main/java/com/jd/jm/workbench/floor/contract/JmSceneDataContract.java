/*
 * Declares a scene data floor on top of PageFloorBaseContract. The model's two fetch methods each
 * take a JSON body string and return an RxJava Observable of SceneDataResp. The presenter's
 * request methods take the same string, and the view receives a SceneDataResp in showSceneData.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;

import io.reactivex.Observable;

/**
 * Data楼层
 */
public interface JmSceneDataContract extends PageFloorBaseContract {

    interface JmSceneDataModel extends PageFloorModel {
        /**
         * A model must also implement the raw fetchPageData and fetchPageConfig inherited from
         * PageFloorModel.
         */
        Observable<ScenePageBuf.SceneDataResp> fetchSceneData(String jsonBody);

        Observable<ScenePageBuf.SceneDataResp> fetchSceneDetail(String jsonBody);
    }

    interface JmSceneDataView extends PageFloorView {
        void refreshData();

        void showSceneData(ScenePageBuf.SceneDataResp data);
    }

    interface Presenter extends IPresenter {
        void requestSceneData(String jsonBody);

        void requestSceneDetail(String jsonBody);
    }
}
