/*
 * Fetches scene shortcuts through one SceneShortcutCache. Both methods put their string argument
 * into the scene id of a SceneShortcutReq, and fetchShortcuts sends it via loadRemote while
 * fetchShortcutDetail sends it via load. fetchPageData and fetchPageConfig return null, so only
 * the shortcut methods yield data.
 */
package com.jd.jm.workbench.floor.model;

import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.jd.jm.workbench.floor.cache.SceneShortcutCache;
import com.jd.jm.workbench.floor.contract.JmSceneShortcutContract;

import io.reactivex.Observable;

public class JmSceneShortcutModel implements JmSceneShortcutContract.JmSceneShortcutModel {

    SceneShortcutCache cache = new SceneShortcutCache();

    @Override
    public Observable<ScenePageBuf.SceneShortcutResp> fetchShortcuts(String scence) {
        return cache.loadRemote(ScenePageBuf.SceneShortcutReq.newBuilder().setSceneId(scence).build());
    }

    @Override
    public Observable<ScenePageBuf.SceneShortcutResp> fetchShortcutDetail(String decenr) {
        return cache.load(ScenePageBuf.SceneShortcutReq.newBuilder().setSceneId(decenr).build());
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
