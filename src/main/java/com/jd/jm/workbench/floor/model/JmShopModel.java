/*
 * Serves scene shop info from one SceneShopInfoCache with no request parameters. fetchShopInfo
 * passes null to loadRemote and fetchShopDetail passes null to load. fetchPageData and
 * fetchPageConfig return null.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.cache.SceneShopInfoCache;
import com.jd.jm.workbench.floor.contract.JmShopContract;

import io.reactivex.Observable;

public class JmShopModel implements JmShopContract.JmShopModel {

    SceneShopInfoCache cache = new SceneShopInfoCache();

    @Override
    public Observable<ScenePageBuf.SceneShopInfoResp> fetchShopInfo() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable<ScenePageBuf.SceneShopInfoResp> fetchShopDetail() {
        return cache.load(null);
    }

    @Override
    public Observable fetchPageData() {
        return null;
    }

    @Override
    public Observable fetchPageConfig() {
        return null;
    }
}
