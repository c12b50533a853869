/*
 * Caches GrowthTaskResp protobuf responses through ProtoCache, supplying the parser, the command
 * id and the tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf;
import com.meltatix.cache.ProtoCache;

public class GrowthTaskCache extends ProtoCache<GrowthTaskBuf.GrowthTaskResp> {
    /**
     * Turns the stored bytes back into a response; parse failures propagate to the caller.
     */
    @Override
    protected GrowthTaskBuf.GrowthTaskResp parseBytes(byte[] bytes) throws Exception {
        return GrowthTaskBuf.GrowthTaskResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000090;
    }

    @Override
    protected String getCacheTag() {
        return "GrowthTaskResp";
    }
}
