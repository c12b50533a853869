/*
 * Caches SceneShopInfoResp responses through ProtoCache, keyed by an MD5 digest that also covers
 * the request's printed contents.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.meltatix.cache.ProtoCache;
import com.meltatix.security.Md5Utils2;

public class SceneShopInfoCache extends ProtoCache<ScenePageBuf.SceneShopInfoResp> {
    /**
     * Decodes stored bytes; a parse failure propagates to the caller.
     */
    @Override
    protected ScenePageBuf.SceneShopInfoResp parseBytes(byte[] bytes) throws Exception {
        return ScenePageBuf.SceneShopInfoResp.parseFrom(bytes);
    }

    /**
     * The hashed input is the base key, the request's toString() if the request is not null, and
     * then "SceneShopInfoResp"; the digest gives a fixed-length key however long the request text
     * is.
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
     * The legacy key matches the current key.
     */
    @Override
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    @Override
    public int getCommandId() {
        return 3001005;
    }

    @Override
    protected String getCacheTag() {
        return "SceneShopInfoResp";
    }
}
