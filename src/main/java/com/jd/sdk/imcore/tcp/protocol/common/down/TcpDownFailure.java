/*
 * Models a failure notice from the server. Processing runs the base handling, then checks the
 * body's code. Code 5 or 111 becomes a ForceOutBean sent to the service as command 8 or 9, with no
 * receipt reply. Any other code sends the receipt reply.
 */
package com.jd.sdk.imcore.tcp.protocol.common.down;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

/**
 * 服务器下发失败消息的模型
 */
public class TcpDownFailure extends BaseMessage {

    @Override
    public void doProcess(AbstractCoreModel core) {
        super.doProcess(core);
        // ================================
        if (!(body instanceof Body)) {
            return;
        }
        Body b = (Body) body;
        // ================================
        boolean sendACK = true;


        // 强制下线类的失败消息交给服务处理，不再回执
        if (5 == b.code) {
            ForceOutBean bean = new ForceOutBean();
            bean.fillByFailureMsg(this);
            sendServiceCommand(core, 8, bean);
            sendACK = false;
        } else if (111 == b.code) {
            ForceOutBean bean = new ForceOutBean();
            bean.fillByFailureMsg(this);
            sendServiceCommand(core, 9, bean);
            sendACK = false;
        }


        // 向服务器发送收到了Failure的回复===============S
        if (sendACK) {
            sendMessageReceived(core);
        }
        // =============================================E
    }

    // =================================
    //  body
    // =================================
    public static class Body extends BaseBody {

        /**
         * 错误代码
         */
        @SerializedName("code")
        @Expose
        public int code;
        @SerializedName("type")
        @Expose
        public String type;
        /**
         * 服务端传过来的内容
         */
        @SerializedName("msg")
        @Expose
        public String msg;
        /**
         * 用来判断失败消息的自定义类型
         */
        @SerializedName("subType")
        @Expose
        public int subType;

        /**
         * 错误说明
         */
        @SerializedName("desc")
        @Expose
        public String desc;
    }

    /**
     * 从 BaseMessage 继承的扩展方法：到 json 数据字符串
     *
     * @return json
     */
    @NonNull
    @Override
    public String toString() {
        // The text form is the JSON produced by toJson, so printing this message shows it as it
        // would be serialized.
        return toJson();
    }


}
