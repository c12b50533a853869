package com.jd.jm.workbench.floor.cache;

import com.jd.jm.workbench.data.protocolbuf.WorkBenchBuf;
import com.meltatix.cache.ProtoCache;

public class TodoCache extends ProtoCache<WorkBenchBuf.TodoResp> {
    /**
     * Decodes stored bytes; parse errors propagate.
     */
    @Override
    protected WorkBenchBuf.TodoResp parseBytes(byte[] bytes) throws Exception {
        return WorkBenchBuf.TodoResp.parseFrom(bytes);
    }

    @Override
    public int getCommandId() {
        return 3000058;
    }
    @Override
    protected String getCacheTag() {
        return "ToDoItemResp";
    }
}
