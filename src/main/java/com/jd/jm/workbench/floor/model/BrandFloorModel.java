/*
 * Supplies brand floor data as MobileBrandsResp streams from one BrandCache owned by this model.
 * fetchPageData goes through loadRemote and fetchPageConfig goes through load, and both pass a
 * null request.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.cache.BrandCache;
import com.jd.jm.workbench.floor.contract.BrandFloorContract;

import io.reactivex.Observable;

public class BrandFloorModel implements BrandFloorContract.BrandFloorModel {

    private BrandCache cache = new BrandCache();


    @Override
    public Observable<WorkstationUserConfigBuf.MobileBrandsResp> fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable<WorkstationUserConfigBuf.MobileBrandsResp> fetchPageConfig() {
        return cache.load(null);
    }
}
