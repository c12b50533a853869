package com.jm.message.entity;

import java.util.List;

/**
 * One page of a category's message list: the list's title, whether it starts the list again
 * (isRefresh: asked from the newest), whether no page follows (complete), and its messages.
 */
public class MessageDetailListResp {
    public final String title;
    public final boolean isRefresh;
    public final boolean complete;
    public final List<JMMultiItem<SysMsgNewBuf.SysMessage>> datas;

    public MessageDetailListResp(String title, boolean isRefresh, boolean complete,
                                 List<JMMultiItem<SysMsgNewBuf.SysMessage>> datas) {
        this.title = title;
        this.isRefresh = isRefresh;
        this.complete = complete;
        this.datas = datas;
    }
}
