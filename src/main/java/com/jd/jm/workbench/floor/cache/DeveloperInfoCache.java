/*
 * Caches DeveloperInfoResp responses through ProtoCache, using a hashed key that also covers the
 * request's contents, so different requests keep separate entries.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.cache.ProtoCache;
import com.meltatix.security.Md5Utils2;

public class DeveloperInfoCache extends ProtoCache<MutualLink.DeveloperInfoResp> {
    @Override
    protected MutualLink.DeveloperInfoResp parseBytes(byte[] bytes) throws Exception {
        return MutualLink.DeveloperInfoResp.parseFrom(bytes);
    }

    /**
     * Builds the base key plus the request's toString() (left out when the request is null) plus
     * "DeveloperInfoReq", then takes the MD5; for a null request the input is just the base key
     * followed by the tag.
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
     * Legacy lookups use the same hashed key as current ones.
     */
    @Override
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    @Override
    public int getCommandId() {
        return 5000004;
    }

    @Override
    protected String getCacheTag() {
        return "DeveloperInfoReq";
    }
}
