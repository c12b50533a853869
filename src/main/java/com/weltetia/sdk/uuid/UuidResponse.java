/*
 * Result of one UUID lookup: the top-priority flag is fixed at construction, while the interceptor
 * sets uuid and isCached afterwards.
 */
package com.weltetia.sdk.uuid;

/**
 * 单次Uuid获取流程的响应
 */
public final class UuidResponse {

    /**
     * 是否返回了最高优先级ID
     */
    public final boolean isTopPriorityID;

    /**
     * 获取到的uuid值
     */
    public String uuid;

    /**
     * true: 是缓存中的结果;
     * false: 是新获取到的uuid
     */
    public boolean isCached;

    public UuidResponse(boolean isTopPriorityID) {
        this.isTopPriorityID = isTopPriorityID;
    }

    @Override
    public final String toString() {
        return String.format("Response: isTopPriorityID=%s, uuid='%s', isCached=%s", isTopPriorityID, uuid, isCached);
    }
}
