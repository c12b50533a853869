/*
 * Represents one group chat message: ids, a sender and a receiver as BaseMessage.Uid, read and
 * revoke flags, a time given both as a string and as a long, and a body with fields for text,
 * media sizes and thumbnails, files and a Template. Which body fields are set depends on the
 * message.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Template;

public class group_message implements Serializable{

    @SerializedName("mid")
    @Expose
    public long mid;
    @SerializedName("gid")
    @Expose
    public String gid;
    @SerializedName("from")
    @Expose
    public BaseMessage.Uid from;
    @SerializedName("to")
    @Expose
    public BaseMessage.Uid to;
    @SerializedName("readFlag")
    @Expose
    public int readFlag;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("body")
    @Expose
    public Body body;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("revokeFlag")
    @Expose
    public String revokeFlag;
    /**
     * datetime and timestamp arrive under separate keys, and nothing here keeps them consistent.
     */
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("timestamp")
    @Expose
    public long timestamp;

    public static class Body implements Serializable {
        @SerializedName("width")
        @Expose
        public String width;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("height")
        @Expose
        public String height;
        @SerializedName("msgtext")
        @Expose
        public String msgtext;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        /**
         * Because this is declared as Object, Gson fills it with its generic maps, lists, strings
         * or numbers rather than a typed class, so callers must inspect the runtime type.
         */
        @SerializedName("data")
        @Expose
        public Object data;
        @SerializedName("flag")
        @Expose
        public String flag;
        @SerializedName("fileType")
        @Expose
        public String fileType;
        @SerializedName("size")
        @Expose
        public long size;
        @SerializedName("state")
        @Expose
        public int state;
        @SerializedName("thumbWidth")
        @Expose
        public int thumbWidth; // 视频图片的缩略图的宽
        @SerializedName("thumbHeight")
        @Expose
        public int thumbHeight;// 视频图片的缩略图的高
        /**
         * thumbnail and thumbnail_url come from different JSON keys and can hold different values.
         */
        @SerializedName("thumbnail_url")
        @Expose
        public String thumbnail_url; // 视频图片的缩略图
        @SerializedName("template")
        @Expose
        public Template template;
    }

    /**
     * at declares no fields, so parsing into it keeps nothing.
     */
    public static class at{

    }
}
