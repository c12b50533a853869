/*
 * Models a server-pushed notice. On processing it reads the body code, and for code 5 or 110 it
 * fills a ForceOutBean from this message and passes it to the service as command 8 or 9. No
 * receipt reply is sent on any path.
 */
package com.jd.sdk.imcore.tcp.protocol.common.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 服务器向终端上送消息的模型
 */
public class TcpDownServerMsg extends BaseMessage {

    private static final String TAG = TcpDownServerMsg.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel core) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        if (body == null) {
            return;
        }

        // The cast expects the body to have been parsed as this Body type; any other type throws
        // ClassCastException here.
        int code = ((Body) body).code;
        if (5 == code) {
            // 服务器强制下线
            ForceOutBean bean = new ForceOutBean();
            bean.fillByServerMsg(this);
            sendServiceCommand(core, 8, bean);
        } else if (110 == code) {
            ForceOutBean bean = new ForceOutBean();
            bean.fillByServerMsg(this);
            sendServiceCommand(core, 9, bean);
        }
    }


    public static class Body extends BaseBody {
        @SerializedName("msgtext")
        @Expose
        public String msg;

        @SerializedName("code")
        @Expose
        public int code;
    }
}
