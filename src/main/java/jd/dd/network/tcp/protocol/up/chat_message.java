/*
 * Chat message sent up to the server. The body is a TbChatMessages row sent as is, with realUid
 * and change as extra nested parts. The full constructor passes its arguments and the fixed string
 * "chat_message" to the base class. It then replaces the timestamp with the current time, drops
 * the direct receiver when a session id is given, and fills realUid.fromRealPin from
 * WaiterManager. toJson returns null on any serialization error, so callers must check its result.
 */
package jd.dd.network.tcp.protocol.up;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class chat_message extends BaseMessage implements Comparable<BaseMessage> {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    @Expose
    @SerializedName("realUid")
    public RealUid realUid;

    @Expose
    @SerializedName("change")
    public Change change;

    /**
     * Carries no Expose annotation, unlike the serialized fields above.
     */
    public int status;

    public chat_message() {
    }

    @Override
    public String toJson() {
        // Any exception from Gson becomes a null return here, and its cause is lost.
        try {
            return BaseGson.instance().gson().toJson(this);
        } catch (Exception ex) {
            return null;
        }
    }

    public chat_message(
        String appId,
        String toPin,
        String fromPin,
        long timestamp,
        String sid,
        String type,
        String subType,
        String content,
        String extension,
        int status,
        TbChatMessages tbChatMessages,
        String channel) {
        super(
            toPin,
            fromPin,
            timestamp,
            sid,
            type,
            subType,
            content,
            extension,
            "chat_message",
            channel);
        this.body = tbChatMessages;
        this.status = status;
        // Whatever the base constructor set from the timestamp argument, this field now holds the
        // wall-clock milliseconds as a decimal string.
        this.timestamp = String.valueOf(System.currentTimeMillis());
        // Messages with a session id carry no direct receiver
        if (!TextUtils.isEmpty(sid)) {
            // TextUtils.isEmpty treats null and "" alike, so either one keeps the receiver.
            this.to = null;
        }
        this.realUid = new RealUid();
        // The real pin is looked up by appId, not by fromPin, and toRealPin stays null.
        this.realUid.fromRealPin = WaiterManager.getInstance().getRealPinByPin(appId);
    }

    // Every message ranks after the one it is compared with
    @Override
    public int compareTo(@NonNull BaseMessage another) {
        return 1;
    }

    public static class RealUid implements Serializable {
        @Expose
        @SerializedName("fromRealPin")
        public String fromRealPin;

        @Expose
        @SerializedName("toRealPin")
        public String toRealPin;
    }

    /**
     * Nested under the "change" key: a msgId, a primitive timestamp and an ActionResult that holds
     * an int type code and a list of ActionResultData entries.
     */
    public static class Change implements Serializable {
        @Expose
        @SerializedName("msgId")
        public String msgId;

        @Expose
        @SerializedName("timestamp")
        public long timestamp;

        @Expose
        @SerializedName("actionResult")
        public ActionResult actionResult;
    }

    public static class ActionResult implements Serializable {
        @Expose
        @SerializedName("actionResultType")
        public int actionResultType;

        @Expose
        @SerializedName("actionResultData")
        public List<ActionResultData> actionResultData;
    }

    public static class ActionResultData implements Serializable {
        /**
         * Object-typed, so Gson writes whatever value is stored and reads JSON back as maps,
         * lists, strings, numbers or booleans.
         */
        @Expose
        @SerializedName("data")
        public Object data;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("moduleCode")
        public String moduleCode;
    }
}
