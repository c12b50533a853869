/*
 * Fetches developer info through one DeveloperInfoCache by putting the string argument into the
 * category code of a DeveloperInfoReq. fetchDeveloperInfo sends it via loadRemote and
 * fetchDeveloperDetail via load. fetchPageData and fetchPageConfig return null, so only those two
 * methods produce data.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.floor.cache.DeveloperInfoCache;
import com.jd.jm.workbench.floor.contract.JmSceneDeveloperContract;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;

import io.reactivex.Observable;

public class JmSceneDeveloperModel implements JmSceneDeveloperContract.JmSceneDeveloperModel {
    DeveloperInfoCache cache = new DeveloperInfoCache();

    @Override
    public Observable<MutualLink.DeveloperInfoResp> fetchDeveloperInfo(String scence) {
        return cache.loadRemote(MutualLink.DeveloperInfoReq.newBuilder().setCategoryCode(scence).build());
    }

    @Override
    public Observable<MutualLink.DeveloperInfoResp> fetchDeveloperDetail(String scene) {
        return cache.load(MutualLink.DeveloperInfoReq.newBuilder().setCategoryCode(scene).build());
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
