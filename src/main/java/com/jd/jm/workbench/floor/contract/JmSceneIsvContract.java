/*
 * Declares an ISV floor on top of PageFloorBaseContract. The model's info and detail fetches each
 * take a JSON body string and return an Observable of SceneIsvResp. The presenter mirrors them
 * with request methods, and the view shows the response.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;

import io.reactivex.Observable;

/**
 * ISV楼层
 */
public interface JmSceneIsvContract extends PageFloorBaseContract {

    interface JmSceneIsvModel extends PageFloorModel {
        Observable<ScenePageBuf.SceneIsvResp> fetchIsvData(String jsonBody);

        Observable<ScenePageBuf.SceneIsvResp> fetchIsvDetail(String jsonBody);
    }

    interface JmSceneIsvView extends PageFloorView {
        void refreshIsv();

        void showIsvData(ScenePageBuf.SceneIsvResp data);
    }

    interface Presenter extends IPresenter {
        void requestIsvData(String jsonBody);

        void requestIsvDetail(String jsonBody);
    }

}
