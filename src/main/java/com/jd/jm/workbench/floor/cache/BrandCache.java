/*
 * Caches MobileBrandsResp protobuf responses through ProtoCache, giving it a parser for stored
 * bytes along with this cache's command id and the "Brand" tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.workbench.data.protocolbuf.WorkstationUserConfigBuf;
import com.meltatix.cache.ProtoCache;

public class BrandCache extends ProtoCache<WorkstationUserConfigBuf.MobileBrandsResp> {
    /**
     * Malformed bytes come out of parseFrom as InvalidProtocolBufferException.
     */
    @Override
    protected WorkstationUserConfigBuf.MobileBrandsResp parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return WorkstationUserConfigBuf.MobileBrandsResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000030;
    }

    @Override
    protected String getCacheTag() {
        return "Brand";
    }
}
