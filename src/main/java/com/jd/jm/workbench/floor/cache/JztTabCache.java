/*
 * Caches JztTabResp responses, keeping ProtoCache's key scheme but adding a suffix so these
 * entries stay apart from any stored under the plain key.
 */
package com.jd.jm.workbench.floor.cache;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.workbench.data.protocolbuf.JztTabBuf;
import com.meltatix.cache.ProtoCache;

public class JztTabCache extends ProtoCache<JztTabBuf.JztTabResp> {
    @Override
    protected JztTabBuf.JztTabResp parseBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return JztTabBuf.JztTabResp.parseFrom(bytes);
    }

    /**
     * For example, a base key K becomes K + "New"; this key is not hashed.
     */
    @Override
    protected String buildKey(GeneratedMessageLite request) {
        return super.buildKey(request) + "New";
    }

    @Override
    public int getCommandId() {
        return 3000086;
    }

    @Override
    protected String getCacheTag() {
        return "JingZhunTongNew";
    }
}
