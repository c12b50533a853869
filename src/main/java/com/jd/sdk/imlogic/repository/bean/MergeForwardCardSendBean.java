/*
 * Extends the template2 send data with the source stored message and a local file path.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

/**
 * 合并转发卡片消息发送数据
 */
public class MergeForwardCardSendBean extends Template2MessageSendBean {

    public TbChatMessage mTbChatMessage;
    public String localPath;
}
