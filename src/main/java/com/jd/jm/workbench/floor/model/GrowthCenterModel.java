/*
 * Serves growth center floor data from one GrowthCenterCache. fetchPageData calls loadRemote and
 * fetchPageConfig calls load, each with a null request and an untyped Observable result.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.floor.cache.GrowthCenterCache;
import com.jd.jm.workbench.floor.contract.GrowthCenterContract;

import io.reactivex.Observable;

public class GrowthCenterModel implements GrowthCenterContract.GrowthCenterModel {

    GrowthCenterCache cache = new GrowthCenterCache();

    @Override
    public Observable fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable fetchPageConfig() {
        return cache.load(null);
    }
}
