/*
 * Gatekeeper for messages pushed upward. A filter decides whether a message passes, and each one
 * that passes is posted to the core context's handler as a Message with what set to 6.
 */
package com.jd.sdk.imcore.tcp.core.model;

import android.os.Message;
import android.text.TextUtils;

import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * Packet 下行（发送）处理器
 */
public class SendProcessor {

    private static final String TAG = "SendProcessor";

    private final AbstractCoreModel mCoreModel;
    private ISendProcessorHelper mISendProcessorHelper;


    public SendProcessor(AbstractCoreModel coreModel) {
        mCoreModel = coreModel;
    }

    private boolean preProcessPacket(BaseMessage packet) {
        // The default rule blocks heartbeats. Once a helper is set, it replaces this rule entirely
        // and alone decides, heartbeats included.
        boolean isPass = !TextUtils.equals(packet.type, "client_heartbeat");
        if (null != mISendProcessorHelper) {
            isPass = mISendProcessorHelper.preProcessPacket(packet);
        }
        return isPass;
    }


    /**
     * 数据下行
     *
     * @param downPacket 将要push给客户APP的数据
     */
    public void processPacket(BaseMessage downPacket) {

        if (!preProcessPacket(downPacket)) {
            return;
        }
        LogUtils2.debug(TAG, "processPacket.packet=" + downPacket.type);
        // 通知附加辅助
        if (null != mCoreModel
                && null != mCoreModel.getCoreContext()) {

            // Message.obtain takes a pooled Message, and the message travels to the handler in
            // obj.
            Message msg = Message.obtain();
            msg.what = 6;
            msg.obj = downPacket;

            mCoreModel.getCoreContext().sendHandlerMessage(msg);
        }
    }

    public void setISendProcessorHelper(ISendProcessorHelper iSendProcessorHelper) {
        this.mISendProcessorHelper = iSendProcessorHelper;
    }
}
