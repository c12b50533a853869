/*
 * Describes one chat session as sent over the protocol and decoded by Gson: the customer pin, the
 * app and vender ids, a session id, a time, the latest message as a database row type and two
 * timestamps. Equality, hashing and the text form all use only pin, appId and venderId, so
 * sessions are keyed by that triple and the other fields ride along.
 */
package jd.dd.network.tcp.protocol.bodybean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import jd.dd.database.framework.dbtable.TbChatMessages;

public class ChatSessionData implements Serializable {

    /**
     * <p>客服第一条消息回复时间</p>
     * notResponseFirstMsgTime
     * <p>粉丝最新消息时间</p>
     * lastCustomerSendTime
     */

    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("venderId")
    @Expose
    public String venderId;
    @SerializedName("sid")
    @Expose
    public String sid;
    @SerializedName("time")
    @Expose
    public long time;
    @Expose
    @SerializedName("message")
    public TbChatMessages msg;
    @Expose
    @SerializedName("notResponseFirstMsgTime")
    public long notResponseFirstMsgTime;
    @Expose
    @SerializedName("lastCustomerSendTime")
    public long lastCustomerSendTime;

    /**
     * Two objects with the same pin, appId and venderId are equal even when sid, time or msg
     * differ, so a hash set keeps the first one added. Objects.equals treats two nulls as equal,
     * and the getClass check keeps subclasses unequal. hashCode uses the same three fields, so
     * changing any of them while the object sits in a hash set hides it from lookups.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ChatSessionData that = (ChatSessionData) obj;
        return Objects.equals(pin, that.pin) &&
                Objects.equals(appId, that.appId) &&
                Objects.equals(venderId, that.venderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pin, appId, venderId);
    }

    @NonNull
    @Override
    public String toString() {
        return "ChatSessionData{" +
                "pin='" + pin + '\'' +
                ", appId='" + appId + '\'' +
                ", venderId='" + venderId + '\'' +
                '}';
    }
}
