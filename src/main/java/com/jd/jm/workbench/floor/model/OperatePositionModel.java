/*
 * Serves OperatePositionResp data for a page floor from one OperatePositionCache. fetchPageData
 * calls loadRemote and fetchPageConfig calls load, and both pass a null request.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.cache.OperatePositionCache;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;

import io.reactivex.Observable;

public class OperatePositionModel implements PageFloorBaseContract.PageFloorModel {

    private OperatePositionCache cache = new OperatePositionCache();

    @Override
    public Observable<MobileWorkbenchBuf.OperatePositionResp> fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable<MobileWorkbenchBuf.OperatePositionResp> fetchPageConfig() {
        return cache.load(null);
    }
}
