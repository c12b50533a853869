/*
 * Fetches scene notices through one SceneNoticeCache. Both methods put their string argument into
 * the scene id of a SceneNoticeReq, and fetchNotices sends it via loadRemote while
 * fetchNoticeDetail sends it via load. fetchPageData and fetchPageConfig return null, so only the
 * notice methods yield data.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.cache.SceneNoticeCache;
import com.jd.jm.workbench.floor.contract.JmSceneNoticeContract;

import io.reactivex.Observable;

public class JmSceneNoticeModel implements JmSceneNoticeContract.JmSceneNoticeModel {

    SceneNoticeCache cache = new SceneNoticeCache();

    @Override
    public Observable<ScenePageBuf.SceneNoticeResp> fetchNotices(String scence) {
        return cache.loadRemote(ScenePageBuf.SceneNoticeReq.newBuilder().setSceneId(scence).build());
    }

    @Override
    public Observable<ScenePageBuf.SceneNoticeResp> fetchNoticeDetail(String decenr) {
        return cache.load(ScenePageBuf.SceneNoticeReq.newBuilder().setSceneId(decenr).build());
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
