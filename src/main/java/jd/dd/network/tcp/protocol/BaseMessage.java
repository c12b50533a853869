/*
 * Represents one chat packet and converts it among three forms: Gson JSON through the shared
 * BaseGson instance, protobuf PacketProto.Packet objects, and plain public fields. Incoming data
 * is read either by parseTypeFinder, which yields a new object, or by fillPacketProtobuf, which
 * overlays fields onto an existing one. Outgoing messages are built by the constructors and then
 * serialized with toJson or toProtobufBuilder. Sender and recipient live in the nested Uid. The
 * constructors that take a sender pin fill in client type, device id and, when group messaging is
 * supported, a group marker.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.v3.proto.PacketProto;
import jd.dd.waiter.flavors.FlavorsManager;

public class BaseMessage implements Serializable, Comparable<BaseMessage> {
    public static final String JSON_DATA_MID_FIELD_TEXT = "mid";
    public static final String JSON_DATA_BODY_FIELD_TEXT = "body";
    public static final String JSON_DATA_FROM_FIELD_TEXT = "from";
    public static final String JSON_DATA_TO_FIELD_TEXT = "to";
    public static final String JSON_DATA_GID_FIELD_TEXT = "gid";
    public static final String JSON_DATA_DATETIME_FIELD_TEXT = "datetime";
    public static final String JSON_DATA_TIMESTAMP_FIELD_TEXT = "timestamp";
    public static final String JSON_DATA_UPID_FIELD_TEXT = "upid";
    /**
     * Values for sendState; new messages start at SS_NORMAL.
     */
    public static final int SS_NORMAL = 0;// 正常
    public static final int SS_SENDING = 1;// 发送之中
    public static final int SS_PENDING = 2;// 暂停发送
    public static final int SS_FAILED = 3;// 发送失败
    public static final int SS_SUCCESSFUL = 4;// 发送成功
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("aid")
    public String aid;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName(JSON_DATA_FROM_FIELD_TEXT)
    public Uid from;
    @Expose
    @SerializedName(JSON_DATA_TO_FIELD_TEXT)
    public Uid to;
    @Expose
    @SerializedName("ver")
    public String ver = FlavorsManager.getInstance().getVer();
    @Expose
    @SerializedName(JSON_DATA_MID_FIELD_TEXT)
    public long mid;
    @Expose
    @SerializedName(JSON_DATA_GID_FIELD_TEXT)
    public String gid;
    @Expose
    @SerializedName(JSON_DATA_TIMESTAMP_FIELD_TEXT)
    public String timestamp;
    @Expose
    @SerializedName(JSON_DATA_DATETIME_FIELD_TEXT)
    public String datetime;
    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("offline")
    public String offline;
    @Expose
    @SerializedName("a2")
    public String a2;
    @Expose
    @SerializedName("len")
    public long len;
    @Expose
    @SerializedName("readFlag")
    public int readFlag;
    public boolean isTip = false;
    public int sendState = SS_NORMAL;
    public int dbId = -1;//数据库id，方便直接取用
    public ArrayList<String> msgids;
    public int resendTime = 0;
    public int timeoutMapKey = 0;
    @Expose
    @SerializedName("revokeFlag")
    public String revokeFlag;

    public BaseMessage() {
    }


    /**
     * Overlays values from a decoded packet onto this object: each field is copied only when the
     * packet reports it present, so absent fields keep their current values. Numeric timestamp,
     * datetime and offline are stored as decimal strings, e.g. timestamp 1700000000000 becomes
     * "1700000000000". A null packet leaves the object unchanged, and the same instance is
     * returned for chaining.
     */
    public BaseMessage fillPacketProtobuf(PacketProto.Packet packet) {
        if (null == packet) {
            return this;
        }
        if (packet.hasId()) {
            this.id = packet.getId();
        }
        if (packet.hasTimestamp()) {
            this.timestamp = String.valueOf(packet.getTimestamp());
        }
        if (packet.hasType()) {
            this.type = packet.getType();
        }
        if (packet.hasAid()) {
            this.aid = packet.getAid();
        }
        if (packet.hasVer()) {
            this.ver = packet.getVer();
        }
        if (packet.hasDatetime()) {
            this.datetime = String.valueOf(packet.getDatetime());
        }
        if (packet.hasMid()) {
            this.mid = packet.getMid();
        }
        if (packet.hasGid()) {
            this.gid = packet.getGid();
        }
        if (packet.hasLang()) {
            this.lang = packet.getLang();
        }
        if (packet.hasOffline()) {
            this.offline = String.valueOf(packet.getOffline());
        }
        if (packet.hasReadFlag()) {
            this.readFlag = packet.getReadFlag();
        }
        // The sender is rebuilt as a new Uid rather than merged into the existing one, so any
        // previous from value is replaced whole and sub-fields absent from the packet end up null.
        if (packet.hasFrom() && packet.getFrom() != null) {
            PacketProto.Packet.Uid fromUid = packet.getFrom();

            Uid uid = new Uid();
            if (fromUid.hasPin()) {
                uid.pin = fromUid.getPin();
            }
            if (fromUid.hasApp()) {
                uid.app = fromUid.getApp();
            }
            if (fromUid.hasArt()) {
                uid.art = fromUid.getArt();
            }
            if (fromUid.hasDvc()) {
                uid.dvc = fromUid.getDvc();
            }
            if (fromUid.hasClientType()) {
                uid.clientType = fromUid.getClientType();
            }
            this.from = uid;
        }
        // The recipient is replaced the same way, copying all five Uid fields.
        if (packet.hasTo() && packet.getTo() != null) {
            PacketProto.Packet.Uid toUid = packet.getTo();

            Uid uid = new Uid();
            if (toUid.hasPin()) {
                uid.pin = toUid.getPin();
            }
            if (toUid.hasApp()) {
                uid.app = toUid.getApp();
            }
            if (toUid.hasArt()) {
                uid.art = toUid.getArt();
            }
            if (toUid.hasDvc()) {
                uid.dvc = toUid.getDvc();
            }
            if (toUid.hasClientType()) {
                uid.clientType = toUid.getClientType();
            }
            this.to = uid;
        }
        return this;
    }

    /**
     * Ignores this instance's state and returns a separate object decoded from json, always of the
     * base class BaseMessage.
     */
    public BaseMessage parseTypeFinder(String json) {
        return BaseGson.instance().gson().fromJson(json, BaseMessage.class);
    }

    /**
     * 对象转Json字符串
     */
    public String toJson() {
        // Serializes through the shared Gson instance; which fields appear depends on how that
        // instance is configured, including whether @Expose is honored.
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * Returns an unbuilt builder. Null strings are skipped because protobuf setters reject null.
     * datetime, lang, offline, readFlag, len, a2 and revokeFlag are not written here.
     */
    public PacketProto.Packet.Builder toProtobufBuilder() {
        PacketProto.Packet.Builder packet = PacketProto.Packet.newBuilder();
        if (id != null) {
            packet.setId(id);
        }
        if (aid != null) {
            packet.setAid(aid);
        }
        if (gid != null) {
            packet.setGid(gid);
        }
        if (type != null) {
            packet.setType(type);
        }
        if (ver != null) {
            packet.setVer(ver);
        }
        packet.setMid(mid);
        // timestamp must parse as a decimal long, e.g. "1700000000000". Other text such as "abc"
        // throws, the exception is swallowed, and the packet simply lacks a timestamp.
        try {
            if (timestamp != null) {
                packet.setTimestamp(Long.parseLong(timestamp));
            }
        } catch (Exception e) {

        }
        if (from != null) {
            PacketProto.Packet.Uid.Builder uidBuilder = PacketProto.Packet.Uid.newBuilder();
            if (from.pin != null) {
                uidBuilder.setPin(from.pin);
            }
            if (from.app != null) {
                uidBuilder.setApp(from.app);
            }
            if (from.art != null) {
                uidBuilder.setArt(from.art);
            }
            if (from.clientType != null) {
                uidBuilder.setClientType(from.clientType);
            }
            if (from.dvc != null) {
                uidBuilder.setDvc(from.dvc);
            }
            packet.setFrom(uidBuilder);
        }
        // Only pin and app of the recipient are written; its art, clientType and dvc stay unset on
        // the packet.
        if (to != null) {
            PacketProto.Packet.Uid.Builder uidBuilder = PacketProto.Packet.Uid.newBuilder();
            if (to.pin != null) {
                uidBuilder.setPin(to.pin);
            }
            if (to.app != null) {
                uidBuilder.setApp(to.app);
            }
            packet.setTo(uidBuilder);
        }

        return packet;
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort leaves a list in its
     * original order.
     */
    @Override
    public int compareTo(@NonNull BaseMessage o) {
        return 0;
    }

    /**
     * Lists every public field that getFields returns, including inherited ones and the static
     * constants above, as name=value pairs, each followed by a comma. A field that cannot be read
     * is printed as null after its stack trace is logged.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(getClass().getName());
        buffer.append("[");
        Field[] fields = getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            String name = field.getName();
            Object value = null;
            try {
                value = field.get(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            buffer.append(name);
            buffer.append("=");
            buffer.append(value);
            buffer.append(",");
        }
        buffer.append("]");
        return buffer.toString();
    }

    /**
     * A sender Uid is built only when fromPin is non-empty. Its app falls back to the ConfigCenter
     * lookup for that pin when fromApp is empty, clientType is fixed to "android", dvc comes from
     * the device, and art is set when group messages are supported. A recipient is built only when
     * toPin is non-empty and takes toApp as given, even null. timestamp is left unset.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String fromApp, String toPin, String toApp, String type, String datetime) {
        this.id = id;
        this.aid = aid;
        if (!TextUtils.isEmpty(fromPin)) {
            this.from = new Uid();
            this.from.pin = fromPin;
            if (!TextUtils.isEmpty(fromApp)) {
                this.from.app = fromApp;
            } else {
                this.from.app = ConfigCenter.getClientApp(this.from.pin);
            }
            this.from.clientType = "android";// type android
            this.from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                this.from.art = "customerGroupMsg";
            }
        }
        if (!TextUtils.isEmpty(toPin)) {
            to = new Uid();
            to.pin = toPin;
            this.to.app = toApp;
        }
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;

    }

    /**
     * Passes null as fromApp, so the sender app always comes from the ConfigCenter lookup.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String toPin, String toApp, String type, String datetime) {
        this(id, aid, mid, gid, fromPin, null, toPin, toApp, type, datetime);
    }

    /**
     * Follows the same sender and recipient rules as the ten-argument constructor, but also sets
     * timestamp and ver; a null ver overwrites the FlavorsManager default.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String fromApp, String toPin, String toApp, String type, String timestamp, String ver, String datetime) {
        this.id = id;
        this.aid = aid;
        if (!TextUtils.isEmpty(fromPin)) {
            this.from = new Uid();
            this.from.pin = fromPin;
            if (!TextUtils.isEmpty(fromApp)) {
                this.from.app = fromApp;
            } else {
                this.from.app = ConfigCenter.getClientApp(this.from.pin);
            }
            this.from.clientType = "android";// type android
            this.from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                this.from.art = "customerGroupMsg";
            }
        }
        if (!TextUtils.isEmpty(toPin)) {
            to = new Uid();
            to.pin = toPin;
            this.to.app = toApp;
        }
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.ver = ver;
        this.timestamp = timestamp;
        this.datetime = datetime;

    }

    /**
     * Delegates with a null fromApp, so the sender app is looked up by pin.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String toPin, String toApp, String type, String timestamp, String ver, String datetime) {
        this(id, aid, mid, gid, fromPin, null, toPin, toApp, type, timestamp, ver, datetime);
    }

    /**
     * Stores the given Uid references directly, with none of the defaults the pin-based
     * constructors add; ver keeps its field default and timestamp stays null.
     */
    public BaseMessage(String id, String aid, long mid, String gid, Uid from, Uid to, String type, String datetime) {
        this.id = id;
        this.aid = aid;
        this.from = from;
        this.to = to;
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }

    /**
     * Identifies one endpoint of a message; any of its fields may be null.
     */
    public static class Uid implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        public String art;
        @Expose
        @SerializedName("clientType")
        public String clientType;
        @Expose
        @SerializedName("dvc")
        public String dvc;

        /**
         * art is left out of this output.
         */
        @Override
        public String toString() {
            return "Uid{" +
                    "pin='" + pin + '\'' +
                    ", app='" + app + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", dvc='" + dvc + '\'' +
                    '}';
        }
    }
}
