/*
 * Caches PageConfigResp protobuf responses through ProtoCache, supplying the parser, the command
 * id and the tag, and replacing the base key with an MD5 digest that also covers the request's
 * contents.
 */
package com.jd.jm.workbench.engine.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.meltatix.cache.ProtoCache;
import com.meltatix.security.Md5Utils2;

public class PageConfigCache extends ProtoCache<PageConfigBuf.PageConfigResp> {
    @Override
    protected PageConfigBuf.PageConfigResp parseBytes(byte[] bytes) throws Exception {
        return PageConfigBuf.PageConfigResp.parseFrom(bytes);
    }


    /**
     * Joins the base key, the request's toString() text (skipped when the request is null) and the
     * tag, then hashes the result, so requests that print differently get separate entries.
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
     * Returning the new key here means legacy and current lookups resolve to the same entry.
     */
    @Override
    protected String buildLegacyKey(GeneratedMessageLite request) {
        return buildKey(request);
    }

    @Override public int getCommandId() {
        return 3000057;
    }

    @Override protected String getCacheTag() {
        return "SceneFloorCache-dialog";
    }
}
