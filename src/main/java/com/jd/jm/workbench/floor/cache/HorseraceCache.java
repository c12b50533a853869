package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.meltatix.cache.ProtoCache;

/**
 * Caches the horse race card's answer under the tag "Horserace".
 */
public class HorseraceCache extends ProtoCache<MobileWorkbenchBuf.MobileHorseraceResp> {
    @Override
    protected MobileWorkbenchBuf.MobileHorseraceResp parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return MobileWorkbenchBuf.MobileHorseraceResp.parseFrom(bytes);
    }

    /**
     * The tree names no command for the horse race; 3000098 is the one workbench command code
     * (WorkbenchCodes.CODE_3000098) that no request uses, taken for it.
     */
    @Override
    public int getCommandId() {
        return 3000098;
    }

    @Override
    protected String getCacheTag() {
        return "Horserace";
    }
}
