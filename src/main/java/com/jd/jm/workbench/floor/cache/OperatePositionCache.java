/*
 * Caches OperatePositionResp protobuf responses through ProtoCache, supplying the parser, the
 * command id and the "OperatePosition" tag.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.meltatix.cache.ProtoCache;

public class OperatePositionCache extends ProtoCache<MobileWorkbenchBuf.OperatePositionResp> {

    /**
     * Bytes that fail to parse raise InvalidProtocolBufferException.
     */
    @Override
    protected MobileWorkbenchBuf.OperatePositionResp parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return MobileWorkbenchBuf.OperatePositionResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000062;
    }

    @Override
    protected String getCacheTag() {
        return "OperatePosition";
    }

}
