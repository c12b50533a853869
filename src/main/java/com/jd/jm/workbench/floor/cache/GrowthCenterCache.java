/*
 * Caches GrowthCenterResp protobuf responses through ProtoCache, supplying the parser, the command
 * id and the tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.jd.jm.workbench.data.protocolbuf.GrowthCenterBuf;
import com.meltatix.cache.ProtoCache;

public class GrowthCenterCache extends ProtoCache<GrowthCenterBuf.GrowthCenterResp> {
    /**
     * Decodes stored bytes; a parse failure propagates as an exception.
     */
    @Override
    protected GrowthCenterBuf.GrowthCenterResp parseBytes(byte[] bytes) throws Exception {
        return GrowthCenterBuf.GrowthCenterResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000089;
    }

    @Override
    protected String getCacheTag() {
        return "GrowthCenterResp";
    }
}
