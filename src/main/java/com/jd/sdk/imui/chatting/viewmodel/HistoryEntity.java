/*
 * Carries one page of history messages. The list stays null until setResult is called, and
 * isNoMore returns false until setNoMore(true) is called.
 */
package com.jd.sdk.imui.chatting.viewmodel;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 历史消息的实体
 */
public class HistoryEntity implements Serializable {

    /**
     * 消息集合
     */
    private List<TbChatMessage> result;

    private boolean mIsNoMore;

    public HistoryEntity() {

    }

    public List<TbChatMessage> getResult() {
        return result;
    }

    /**
     * 没有更多数据了
     */
    public boolean isNoMore() {
        return mIsNoMore;
    }

    public void setNoMore(boolean isNoMore) {
        mIsNoMore = isNoMore;
    }

    public void setResult(List<TbChatMessage> result) {
        this.result = result;
    }
}
