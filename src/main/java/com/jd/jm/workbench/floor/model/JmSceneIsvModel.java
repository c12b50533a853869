/*
 * Fetches scene ISV data through one SceneIsvCache by wrapping the scene id in a SceneIsvReq.
 * fetchIsvData sends it via loadRemote and fetchIsvDetail via load. fetchPageData and
 * fetchPageConfig return null, so only the two scene id methods yield data.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.cache.SceneIsvCache;
import com.jd.jm.workbench.floor.contract.JmSceneIsvContract;

import io.reactivex.Observable;

public class JmSceneIsvModel implements JmSceneIsvContract.JmSceneIsvModel {
    SceneIsvCache cache = new SceneIsvCache();


    @Override
    public Observable<ScenePageBuf.SceneIsvResp> fetchIsvData(String scence) {
        return cache.loadRemote(ScenePageBuf.SceneIsvReq.newBuilder().setSceneId(scence).build());
    }

    @Override
    public Observable<ScenePageBuf.SceneIsvResp> fetchIsvDetail(String scene) {
        return cache.load(ScenePageBuf.SceneIsvReq.newBuilder().setSceneId(scene).build());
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
