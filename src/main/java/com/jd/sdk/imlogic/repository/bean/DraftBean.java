/*
 * Holds one session's draft: its text, a timestamp and a hasDraft flag, each set independently and
 * stored unchecked.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * 草稿
 */
public class DraftBean implements Serializable {
    /**
     * 草稿内容
     */
    private String draftContent;
    /**
     * 草稿时间戳
     */
    private long draftTimestamp;
    /**
     * 是否有草稿
     */
    private boolean hasDraft;
    private String sessionKey;
    public DraftBean() {
    }

    public String getDraftContent() {
        return draftContent;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Returns the stored flag only; it is not derived from draftContent, so it must be set
     * together with the text to keep the two in agreement.
     */
    public boolean isHasDraft() {
        return hasDraft;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public void setDraftTimestamp(long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
    }

    public void setHasDraft(boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
