/*
 * Serves JztTabResp data from one JztTabCache. fetchPageData calls loadRemote and fetchPageConfig
 * calls load, and both pass a null request.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.JztTabBuf;
import com.jd.jm.workbench.floor.cache.JztTabCache;
import com.jd.jm.workbench.floor.contract.JztFloorContract;

import io.reactivex.Observable;

public class JztFloorModel implements JztFloorContract.JztFloorModel {

    JztTabCache cache = new JztTabCache();

    @Override
    public Observable<JztTabBuf.JztTabResp> fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable<JztTabBuf.JztTabResp> fetchPageConfig() {
        return cache.load(null);
    }
}
