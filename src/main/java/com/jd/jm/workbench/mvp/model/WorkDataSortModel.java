/*
 * Model for sorting work data. Both Observable methods return Observable.empty(), which completes
 * without emitting anything, and saveSort and destroy do nothing.
 */
package com.jd.jm.workbench.mvp.model;

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.mvp.contract.WorkDataSortContract;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;

import io.reactivex.Observable;

import java.util.List;

public class WorkDataSortModel implements WorkDataSortContract.Model {

    @Override
    public Observable<MobileServiceInfoBuf.ServiceSortResp> sortWorkData(List<String> sortIds) {
        // A subscriber here gets onComplete only, never a ServiceSortResp in onNext.
        return Observable.empty();
    }

    @Override
    public Observable<ShopDataCacheInfo> getWorkDataCache() {
        return Observable.empty();
    }

    @Override
    public void saveSort(List<ShopDataCacheInfo.ModulesBean.InfosBean> list) {

    }

    @Override
    public void destroy() {

    }
}
