/*
 * Meets both the work-data floor and the page floor model contracts without fetching anything.
 * Every fetch method returns Observable.empty(), so a subscriber gets onComplete at once and never
 * onNext, and destroy does nothing.
 */
package com.jd.jm.workbench.floor.model;

import android.util.Pair;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.contract.WorkDataFloorContract;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;

import io.reactivex.Observable;

import java.util.List;

/**
 * complete empty model
 */
public class EmptyFloorModel implements WorkDataFloorContract.WorkDataFloorModel, PageFloorBaseContract.PageFloorModel {
    @Override
    public Observable<Pair<ShopDataCacheInfo, Long>> fetchShopDataCache() {
        return Observable.empty();
    }

    @Override
    public Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> clearRedPoint(String floorCode) {
        return Observable.empty();
    }

    @Override
    public Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> fetchServiceVisibility(String sliderType) {
        return Observable.empty();
    }

    @Override
    public Observable<MobileServiceInfoBuf.ServiceSortResp> fetchServiceSort(List<String> sliderCodeList) {
        return Observable.empty();
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void destroy() {
    }

    @Override
    public Observable fetchPageData() {
        return Observable.empty();
    }

    @Override
    public Observable fetchPageConfig() {
        return Observable.empty();
    }
}
