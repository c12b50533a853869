/*
 * Serves growth task floor data from one GrowthTaskCache. fetchPageData calls loadRemote and
 * fetchPageConfig calls load, each with a null request and an untyped Observable result.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.floor.cache.GrowthTaskCache;
import com.jd.jm.workbench.floor.contract.GrowthTaskContract;

import io.reactivex.Observable;

public class GrowthTaskModel implements GrowthTaskContract.GrowthTaskModel {

    GrowthTaskCache cache = new GrowthTaskCache();

    @Override
    public Observable fetchPageData() {
        return cache.loadRemote(null);
    }

    @Override
    public Observable fetchPageConfig() {
        return cache.load(null);
    }
}
