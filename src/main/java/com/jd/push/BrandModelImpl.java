package com.jd.push;

import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.jd.jm.workbench.floor.cache.BrandCache;
import com.jd.jm.workbench.mvp.contract.BrandContract;

import io.reactivex.Observable;

/**
 * The brand card's data: the brand indicators kept from the last answer, and the server's answer
 * (command 3000030 through BrandCache, kept for the next start). Both ask with no request body,
 * as the brand floor's model does.
 */
public class BrandModelImpl implements BrandContract.BrandModel {

    private final BrandCache cache = new BrandCache();

    @Override
    public Observable<WorkstationUserConfigBuf.MobileBrandsResp> loadCachedBrands() {
        return cache.loadCache(null);
    }

    @Override
    public Observable<WorkstationUserConfigBuf.MobileBrandsResp> loadBrands() {
        return cache.loadRemote(null);
    }
}
