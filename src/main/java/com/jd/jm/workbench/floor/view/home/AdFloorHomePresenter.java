/*
 * Feeds the ad floor a fixed one-advert list built here rather than data from the model.
 * fetchAdsWithTimeout and getData both wrap the list from buildDefaultAdverts in a reactive chain.
 * Each chain passes in the view's bindDestroy() and the Android main-thread scheduler, then hands
 * the list to WorkAdFloor.showAdverts in onNext. They differ only in the delay step. mView is cast
 * to WorkAdFloor, matching the view type the constructor accepts.
 */
package com.jd.jm.workbench.floor.view.home;

import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.floor.model.AdFloorModel;
import com.jd.jm.workbench.floor.presenter.AdFloorPresenter;
import com.jd.jm.workbench.floor.view.WorkAdFloor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import observer.BaseObserver;

public class AdFloorHomePresenter extends AdFloorPresenter {

    public AdFloorHomePresenter(WorkAdFloor view) {
        super(view);
    }

    @Override
    protected AdFloorModel createModel() {
        return new AdFloorModel();
    }

    @Override
    public void fetchAdsWithTimeout() {
        // delivers the built-in advert after a 1800 ms delay
        z_2.k3(buildDefaultAdverts())
                .v1(1800L, TimeUnit.MILLISECONDS)
                .q0(((WorkAdFloor) mView).bindDestroy())
                .a4(AndroidSchedulers.mainThread(), true)
                .subscribe(new BaseObserver<List<BannerBean.AdvertBean>>() {
                    @Override
                    public void onNext(List<BannerBean.AdvertBean> bean) {
                        ((WorkAdFloor) mView).showAdverts(bean);
                    }
                });
    }

    @Override
    public void getData() {
        // Same chain as fetchAdsWithTimeout without the delay step, so the built-in advert is
        // handed over without waiting.
        z_2.k3(buildDefaultAdverts())
                .q0(((WorkAdFloor) mView).bindDestroy())
                .a4(AndroidSchedulers.mainThread(), true)
                .subscribe(new BaseObserver<List<BannerBean.AdvertBean>>() {
                    @Override
                    public void onNext(List<BannerBean.AdvertBean> bean) {
                        ((WorkAdFloor) mView).showAdverts(bean);
                    }
                });
    }

    /**
     * Builds a new one-item list on every call, so the two chains never share a list. The advert
     * has id "0", is clickable, has an empty protocol id and to-type 1, and is marked as not yet
     * uploaded.
     */
    private List<BannerBean.AdvertBean> buildDefaultAdverts() {
        List<BannerBean.AdvertBean> fallbackData = new ArrayList<>();

        BannerBean.AdvertBean data = new BannerBean.AdvertBean();
        data.setUploadedPoint(false);
        data.setAdvertId_("0");
        data.setOnClick_(true);
        data.setProtocolId_("");
        data.setPurl_("http://images.example/banner/default.jpg");
        data.setToType_(1);
        data.setUrl_("https://mp.weixin.qq.com/s/_YGrHIOE_88udymmEWRJCg");

        fallbackData.add(data);
        return fallbackData;
    }
}
