/*
 * Fetches scene data for a scene id through one SceneDataCache by wrapping the id in a
 * SceneDataReq. fetchSceneData sends it via loadRemote and fetchSceneDetail via load. The generic
 * fetchPageData and fetchPageConfig return null, so only the two scene id methods yield data.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.cache.SceneDataCache;
import com.jd.jm.workbench.floor.contract.JmSceneDataContract;

import io.reactivex.Observable;

public class JmSceneDataModel implements JmSceneDataContract.JmSceneDataModel {
    SceneDataCache cache = new SceneDataCache();

    @Override
    public Observable<ScenePageBuf.SceneDataResp> fetchSceneData(String scence) {
        return cache.loadRemote(ScenePageBuf.SceneDataReq.newBuilder().setSceneId(scence).build());
    }

    @Override
    public Observable<ScenePageBuf.SceneDataResp> fetchSceneDetail(String scene) {
        return cache.load(ScenePageBuf.SceneDataReq.newBuilder().setSceneId(scene).build());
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
