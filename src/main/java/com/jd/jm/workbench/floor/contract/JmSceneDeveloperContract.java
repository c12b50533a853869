/*
 * Declares a developer floor on top of PageFloorBaseContract. The model's fetch methods take a
 * JSON body and return Observables of MutualLink.DeveloperInfoResp. The view shows that response
 * and a tip chosen by an int type and a title.
 */
package com.jd.jm.workbench.floor.contract;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import io.reactivex.Observable;

/**
 * 开发者楼层
 */
public interface JmSceneDeveloperContract extends PageFloorBaseContract {

    interface JmSceneDeveloperModel extends PageFloorModel {
        Observable<MutualLink.DeveloperInfoResp> fetchDeveloperInfo(String jsonBody);

        Observable<MutualLink.DeveloperInfoResp> fetchDeveloperDetail(String jsonBody);
    }

    interface JmSceneDeveloperView extends PageFloorView {
        void refreshDeveloper();

        void showDeveloperInfo(MutualLink.DeveloperInfoResp data);
        void showDeveloperTip(int selectedType, String title);
    }

    interface Presenter extends IPresenter {
        void requestDeveloperInfo(String jsonBody);

        void requestDeveloperDetail(String jsonBody);

        /**
         * Takes an id and a type as separate strings rather than a JSON body, and no model method
         * here has this signature.
         */
        void requestDeveloperLink(String id, String type);
    }

}
