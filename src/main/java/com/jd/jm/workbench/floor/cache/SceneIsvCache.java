/*
 * Caches SceneIsvResp responses through ProtoCache, keyed by an MD5 digest of the base key, the
 * request's contents and the tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.workbench.data.protocolbuf.ScenePageBuf;
import com.meltatix.cache.ProtoCache;
import com.meltatix.security.Md5Utils2;

/**
 * 场景isv数据
 */
public class SceneIsvCache extends ProtoCache<ScenePageBuf.SceneIsvResp> {

    /**
     * Parses stored bytes into the response message; failures propagate.
     */
    @Override
    protected ScenePageBuf.SceneIsvResp parseBytes(byte[] bytes) throws Exception {
        return ScenePageBuf.SceneIsvResp.parseFrom(bytes);
    }


    /**
     * With a non-null request, the hashed string is the base key, then the request's toString(),
     * then "SceneISVResp"; with a null request the middle part is left out.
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
     * The legacy key is the same as the current key, so both find the same entry.
     */
    @Override
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    @Override
    public int getCommandId() {
        return 3001004;
    }

    @Override
    protected String getCacheTag() {
        return "SceneISVResp";
    }
}
