/*
 * Envelope for TCP protocol messages. Annotated fields (len, ver, lang, id, aid, type, from, to,
 * mid, gid, datetime) map to JSON keys through the shared Gson from JsonHelper. The fields for
 * send state, database row, resend count and timeout key carry no Gson annotations and are kept on
 * the client. The constructor builds the sender and receiver endpoints from pins. toJson and
 * parseTypeFinder convert to and from JSON, and toString lists the public fields by reflection.
 */
package jd.dd.waiter.tcp.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jd.dd.waiter.tcp.AppConstants;
import jd.dd.waiter.util.JsonHelper;

public class BaseMessage implements Serializable {

    /**
     * SS (sending state): normal, sending, pending, failed and successful.
     */
    public static final int SS_NORMAL = 0;
    public static final int SS_SENDING = 1;
    public static final int SS_PENDING = 2;
    public static final int SS_FAILED = 3;
    public static final int SS_SUCCESSFUL = 4;


    public BaseMessage() {
    }

    /**
     * Arguments map directly to fields, with msgid going to mid.
     */
    public BaseMessage(String id, String aid, long msgid, String gid,
                       String fromPin, String toPin, String appToPin,
                       String type, String datetime) {
        this.id = id;
        this.aid = aid;
        // from stays null for an empty or null fromPin; when set, it always gets APP_NAME and
        // clientType "android".
        if (!TextUtils.isEmpty(fromPin)) {
            Uid from = new Uid();
            from.pin = fromPin;
            from.app = AppConstants.APP_NAME;
            from.clientType = "android";
            this.from = from;
        }
        // to stays null for an empty toPin, and its app comes from appToPin rather than a
        // constant.
        if (!TextUtils.isEmpty(toPin)) {
            Uid to = new Uid();
            to.pin = toPin;
            to.app = appToPin;
            this.to = to;
        }
        this.mid = msgid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }
    /**
     * Parses the JSON into a BaseMessage.
     */
    public BaseMessage parseTypeFinder(String json) {
        // Uses none of this instance's state and always yields a plain BaseMessage, so any
        // subclass-only keys in the JSON are ignored.
        Gson gson = JsonHelper.getInstance().getGson();
        return gson.fromJson(json, BaseMessage.class);
    }

    /**
     * bean Convert JSON
     *
     * @return Returns the JSON string
     */
    public String toJson() {
        Gson gson = JsonHelper.getInstance().getGson();
        // Gson's toJson(Object) serializes the runtime class, so a subclass's own fields are
        // written too.
        return gson.toJson(this);
    }

    @SerializedName("len")
    @Expose
    public long len; // length

    @SerializedName("ver")
    @Expose
    public String ver = "4.1";

    @SerializedName("lang")
    @Expose
    public String lang; // Language

    @SerializedName("id")
    @Expose
    public String id; // Message id

    @SerializedName("aid")
    @Expose
    public String aid; // Client identification

    @SerializedName("type")
    @Expose
    public String type; // The message type

    @SerializedName("from")
    @Expose
    public Uid from; // Sender

    @SerializedName("to")
    @Expose
    public Uid to; // Receiver

    /**
     * Primitive long, so it is 0 when "mid" is absent.
     */
    @SerializedName("mid")
    @Expose
    public long mid;

    @SerializedName("gid")
    @Expose
    public String gid;

    @SerializedName("datetime")
    @Expose
    public String datetime;

    /**
     * Has no Gson annotations, like the fields below.
     */
    public ArrayList<String> msgids;

    public boolean isTip = false;

    /**
     * Holds one of the SS_* constants.
     */
    public int sendState = SS_NORMAL;

    // database row id of the message, -1 if none
    public int dbId = -1;

    // the msg for send times
    public int resendTime = 0;

    public int timeoutMapKey = 0;

    /**
     * Message endpoint.
     */
    public static class Uid implements Serializable {

        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("app")
        @Expose
        public String app;

        @SerializedName("clientType")
        @Expose
        public String clientType;

    }

    /**
     * getFields returns every public field, inherited and static ones included, so the SS_* and
     * JSON_* constants appear as well. Their order is not guaranteed, nulls print as "null", and a
     * trailing comma comes before "]".
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(this.getClass().getName()).append("[");
        Field fields[] = this.getClass().getFields();
        short len = (short) fields.length;
        for (short i = 0; i < len; i = (short) (i + 1)) {
            Field field = fields[i];
            String fieldName = field.getName();
            Object obj = null;
            try {
                obj = field.get(this);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
            strBuf.append(fieldName).append("=").append(new StringBuilder(obj + ""))
                    .append(",");
        }
        strBuf.append("]");
        return strBuf.toString();
    }

    /**
     * Match the serialized names of gid, datetime, from, to and mid; "body" has no field in this
     * class.
     */
    public static final String JSON_DATA_GID_FIELD_TEXT = "gid";
    public static final String JSON_DATA_DATETIME_FIELD_TEXT = "datetime";
    public static final String JSON_DATA_FROM_FIELD_TEXT = "from";
    public static final String JSON_DATA_TO_FIELD_TEXT = "to";
    public static final String JSON_DATA_MID_FIELD_TEXT = "mid";
    public static final String JSON_DATA_BODY_FIELD_TEXT = "body";
}
