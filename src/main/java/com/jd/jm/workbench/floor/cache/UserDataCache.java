/*
 * Caches UserDataResp protobuf responses through ProtoCache, supplying the parser, the command id
 * and the tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.cache.ProtoCache;

public class UserDataCache extends ProtoCache<MutualLink.UserDataResp> {
    /**
     * Turns stored bytes back into the response message; failures propagate.
     */
    @Override
    protected MutualLink.UserDataResp parseBytes(byte[] bytes) throws Exception {
        return MutualLink.UserDataResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 5000003;
    }

    @Override
    protected String getCacheTag() {
        return "MutualLink.UserDataResp";
    }
}
