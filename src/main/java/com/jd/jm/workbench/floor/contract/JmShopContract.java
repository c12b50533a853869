/*
 * Declares a shop floor whose model fetches take no arguments and return Observables of
 * SceneShopInfoResp. The presenter's argument-free request methods mirror them, and the view shows
 * the response.
 */
package com.jd.jm.workbench.floor.contract;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;

import io.reactivex.Observable;

public interface JmShopContract extends PageFloorBaseContract {

    interface JmShopModel extends PageFloorModel {
        Observable<ScenePageBuf.SceneShopInfoResp> fetchShopInfo();

        Observable<ScenePageBuf.SceneShopInfoResp> fetchShopDetail();
    }

    interface JmShopView extends PageFloorView {
        void refreshShop();

        void showShopInfo(ScenePageBuf.SceneShopInfoResp data);
    }

    interface Presenter extends IPresenter {
        void requestShopInfo();
        
        void requestShopDetail();
    }

}
