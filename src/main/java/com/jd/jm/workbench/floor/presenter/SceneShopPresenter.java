/*
 * Presenter for the shop floor. requestShopInfo and requestShopDetail take no arguments, fetch
 * through the model, switch to the main thread with errors delayed, bind to the view's lifetime,
 * and deliver into one shared observer. getData and refreshPage are empty, so shop data loads only
 * through these two methods.
 */
package com.jd.jm.workbench.floor.presenter;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.contract.JmShopContract;
import com.jd.jm.workbench.floor.model.JmShopModel;

import animation.listener.SimpleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;

public class SceneShopPresenter extends PageFloorBasePresenter<JmShopContract.JmShopModel, JmShopContract.JmShopView> implements JmShopContract.Presenter {

    /**
     * Null until getShopObserver first builds it.
     */
    Observer<ScenePageBuf.SceneShopInfoResp> shopObserver;

    public SceneShopPresenter(JmShopContract.JmShopView view) {
        super(view);
    }

    @Override
    protected JmShopContract.JmShopModel createModel() {
        return new JmShopModel();
    }

    @Override
    public void getData() {

    }

    /**
     * Built once on first use and reused for both requests, so errors always end in refreshShop.
     */
    private Observer<? super ScenePageBuf.SceneShopInfoResp> getShopObserver() {
        if (shopObserver == null) {
            shopObserver = new SimpleObserver<ScenePageBuf.SceneShopInfoResp>() {
                @Override
                public void onNext(ScenePageBuf.SceneShopInfoResp sceneShopResp) {
                    // Info and detail responses both arrive here, so the view must accept either
                    // in showShopInfo.
                    view.showShopInfo(sceneShopResp);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.refreshShop();
                }
            };
        }
        return shopObserver;
    }

    @Override
    public void refreshPage() {

    }

    @Override
    public void requestShopInfo() {
        model.fetchShopInfo().observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getShopObserver());
    }

    @Override
    public void requestShopDetail() {
        model.fetchShopDetail().observeOn(AndroidSchedulers.mainThread(), true).compose(view.bindDestroy()).subscribe(getShopObserver());
    }
}
