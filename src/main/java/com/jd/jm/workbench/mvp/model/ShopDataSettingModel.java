/*
 * Model for the shop data settings screen. Each of the three Observable methods returns
 * Observable.c2() and ignores its arguments.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.mvp.contract.ShopDataSettingActivityContract;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;

import io.reactivex.Observable;

public class ShopDataSettingModel implements ShopDataSettingActivityContract.Model {

    @Override
    public Observable<MobileServiceInfoBuf.ServiceShowAndHideResp> setServiceVisible(String serviceId, boolean visible) {
        return Observable.c2();
    }

    @Override
    public Observable<WorkstationUserConfigBuf.FloorRedPointCleanResp> cleanFloorRedPoint(String floorCode) {
        return Observable.c2();
    }

    @Override
    public Observable<ShopDataCacheInfo> getShopDataCache() {
        return Observable.c2();
    }

    /**
     * Holds no subscriptions or resources, so there is nothing to release here.
     */
    @Override
    public void destroy() {

    }
}
