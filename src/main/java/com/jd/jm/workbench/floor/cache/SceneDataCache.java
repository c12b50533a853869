/*
 * Caches SceneDataResp responses through ProtoCache under a hashed key that covers the request's
 * contents, and reports its own command version.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.meltatix.cache.ProtoCache;
import com.meltatix.security.Md5Utils2;

/**
 * 场景页面数据
 */
public class SceneDataCache extends ProtoCache<ScenePageBuf.SceneDataResp> {
    /**
     * Decodes cached bytes back into the response message.
     */
    @Override
    protected ScenePageBuf.SceneDataResp parseBytes(byte[] bytes) throws Exception {
        return ScenePageBuf.SceneDataResp.parseFrom(bytes);
    }


    /**
     * Concatenates the base key, the request's toString() (only when the request is not null) and
     * "SceneDataResp", then returns the MD5 of that string, so each distinct request text gets its
     * own entry.
     */
    @Override
    protected String buildKey(GeneratedMessageLite request) {
        StringBuilder sb = new StringBuilder();
        sb.append(super.buildKey(request));
        if(request != null){
            sb.append(request.toString());
        }
        return Md5Utils2.md5(sb.append(getCacheTag()).toString());
    }

    /**
     * Makes the legacy key the same as the hashed key.
     */
    @Override
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    @Override
    public int getCommandId() {
        return 3001002;
    }

    /**
     * Overrides the command version with "1.1".
     */
    @Override
    public String getCmdVersion() {
        return "1.1";
    }

    @Override
    protected String getCacheTag() {
        return "SceneDataResp";
    }
}
