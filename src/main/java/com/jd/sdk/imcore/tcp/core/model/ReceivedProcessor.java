/*
 * Handles one inbound message: it clears any timeout entry for the message's id, then lets the
 * message act on the core model through doProcess.
 */
package com.jd.sdk.imcore.tcp.core.model;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * Packet 上行处理器
 *
 */
public class ReceivedProcessor {

    private static final String TAG = "ReceivedProcessor";

    private final AbstractCoreModel mCoreModel;

    public ReceivedProcessor(AbstractCoreModel coreModel) {
        mCoreModel = coreModel;
    }

    /**
     * 消息处理
     */
    public void processPacket(BaseMessage message) {
        //  NOTE: 不管数据包是否有效，需要从消息管理中移除
        mCoreModel.removeTimeoutHandleMessage(message.id);

        message.doProcess(mCoreModel);
    }

}
