/*
 * Carries a request to withdraw a sent message: BaseMessage gets the literal "revoke_message", and
 * a caller-built Body names the message by mid and uuid alongside two revoke content strings. The
 * first constructor targets an id and an app and passes SyncTimeHelper's currentDateSync value.
 * The second targets a Uid within a session and passes null as its last argument.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 消息撤销协议请求 封装type字段=="revoke_message"的通用业务插件，专门用来处理消息撤销的业务
 * 其中BaseMessage 里：from：自己；to：客服或者群；
 * 
 */
public class revoke_message extends BaseMessage {
    @SerializedName("body")
    @Expose
    public Body body;

    /**
     * 消息撤销协议请求
     */
    public revoke_message(String client, String clientApp,
                          String targetId, String targetApp, String gid, Body body) {
        // This superclass call has nine arguments and the group constructor's has eight, so the
        // two reach different BaseMessage constructors.
        super(client, clientApp, 0L, null, targetId,targetApp,gid,"revoke_message", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    /**
     * 群聊下消息撤回
     * @param client
     * @param clientApp
     * @param targetId
     * @param sessionId
     * @param body
     */
    public revoke_message(String client, String clientApp,
                          Uid targetId, String sessionId, Body body) {
        super(client, clientApp, 0L, sessionId, targetId,null,"revoke_message", null);
        this.body = body;
    }



    public static class Body implements Serializable {

        @SerializedName("deviceCode")
        @Expose
        public String deviceCode;

        @SerializedName("mid")
        @Expose
        public long mid;

        @SerializedName("revokeContentToB")
        @Expose
        public String revokeContentToB;

        @SerializedName("revokeContentToC")
        @Expose
        public String revokeContentToC;

        @SerializedName("timestamp")
        @Expose
        public long timestamp;

        @SerializedName("uuid")
        @Expose
        public String uuid;

        @SerializedName("venderId")
        @Expose
        public String venderId;

        /**
         * Omits revokeContentToB, revokeContentToC and timestamp, so the printed text shows only
         * deviceCode, mid, uuid and venderId.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", mid=" + mid +
                    ", uuid='" + uuid + '\'' +
                    ", venderId='" + venderId + '\'' +
                    '}';
        }
    }
}
