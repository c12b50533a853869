/*
 * Gson-mapped record of one group chat session: ids, message ids, unread count, version,
 * timestamps, display names and avatars, and a deleted marker. The inner classes describe extra
 * info and a message with its body and sender parameter.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class GroupSessionLogInfo implements Serializable {

    /**
     * Nested object parsed into the protocol's Uid type, so a change to that type changes what
     * this key accepts.
     */
    @Expose
    @SerializedName(value = "uid")
    public BaseMessage.Uid uid;
    @Expose
    @SerializedName(value = "sessionId")
    public String sessionId;
    /**
     * The message ids are long, so values above the int range parse without overflow.
     */
    @Expose
    @SerializedName(value = "startMid")
    public long startMid;
    @Expose
    @SerializedName(value = "lastReadMid")
    public long lastReadMid;
    @Expose
    @SerializedName(value = "lastMid")
    public long lastMid;
    /**
     * Holds the last message as a plain string; no field of this class is typed LastMsgInfo.
     */
    @Expose
    @SerializedName(value = "lastMsg")
    public String lastMsg;
    @Expose
    @SerializedName(value = "unreadCount")
    public long unreadCount;
    @Expose
    @SerializedName(value = "sessionVer")
    public long sessionVer;
    @Expose
    @SerializedName(value = "sessionType")
    public long sessionType;
    @Expose
    @SerializedName(value = "timestamp")
    public long timestamp;
    @Expose
    @SerializedName(value = "avatar")
    public String avatar;
    @Expose
    @SerializedName(value = "name")
    public String name;
    @Expose
    @SerializedName(value = "groupName")
    public String groupName;
    @Expose
    @SerializedName(value = "groupAvatar")
    public String groupAvatar;
    @Expose
    @SerializedName(value = "gid")
    public String gid;
    /**
     * Typed long here, while the shortcut classes use int for their del key.
     */
    @Expose
    @SerializedName(value = "del")
    public long del;
    /**
     * Stays null when the payload has no "ext" object.
     */
    @Expose
    @SerializedName(value = "ext")
    public ExtInfo ext;
    /**
     * Unlike most numeric fields here, shield is an int, so a value past the int range fails to
     * parse.
     */
    @Expose
    @SerializedName(value = "shield")
    public int shield;
    @Expose
    @SerializedName(value = "delTimestamp")
    public long delTimestamp;
    @Expose
    @SerializedName(value = "toTerminal")
    public long toTerminal;


    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing instance,
     * as in outer.new ExtInfo().
     */
    public class ExtInfo implements Serializable {

        @Expose
        @SerializedName(value = "chatKind")
        public long chatKind;
    }

    /**
     * Describes a message through sender and receiver uids plus a nested BodyInfo, which in turn
     * nests ParamInfo.
     */
    public class LastMsgInfo implements Serializable {

        @Expose
        @SerializedName(value = "id")
        public String id;
        @Expose
        @SerializedName(value = "ver")
        public String ver;
        @Expose
        @SerializedName(value = "mid")
        public long mid;
        @Expose
        @SerializedName(value = "type")
        public String type;
        @Expose
        @SerializedName(value = "len")
        public long len;
        @Expose
        @SerializedName(value = "timestamp")
        public long timestamp;
        @Expose
        @SerializedName(value = "datetime")
        public long datetime;
        @Expose
        @SerializedName(value = "lang")
        public String lang;
        @Expose
        @SerializedName(value = "gid")
        public String gid;
        @Expose
        @SerializedName(value = "from")
        public BaseMessage.Uid from;
        @Expose
        @SerializedName(value = "to")
        public BaseMessage.Uid to;
        @Expose
        @SerializedName(value = "body")
        public BodyInfo body;
    }

    /**
     * One class covers text, image and file bodies. Fields absent from a given payload keep null
     * or 0.
     */
    public class BodyInfo implements Serializable {

        @Expose
        @SerializedName(value = "type")
        public String type;
        @Expose
        @SerializedName(value = "content")
        public String content;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "size")
        public long size;
        /**
         * Width and height are long, while the thumbnail sizes below are int.
         */
        @Expose
        @SerializedName(value = "width")
        public long width;
        @Expose
        @SerializedName(value = "height")
        public long height;
        @Expose
        @SerializedName(value = "url")
        public String url;
        @Expose
        @SerializedName(value = "thumbnail")
        public String thumbnail;
        @Expose
        @SerializedName(value = "thumbHeight")
        public int thumbHeight;
        @Expose
        @SerializedName(value = "thumbWidth")
        public int thumbWidth;
        /**
         * Keeps the underscore key "thumbnail_url" exactly, next to the separate "thumbnail" key
         * above.
         */
        @Expose
        @SerializedName(value = "thumbnail_url")
        public String thumbnail_url;
        @Expose
        @SerializedName(value = "param")
        public ParamInfo param;
        @Expose
        @SerializedName(value = "fileType")
        public String fileType;
    }

    /**
     * Only the sender nick name is mapped; any other key under "param" is ignored.
     */
    public class ParamInfo implements Serializable {

        @Expose
        @SerializedName(value = "senderNickName")
        public String senderNickName;
    }
}
