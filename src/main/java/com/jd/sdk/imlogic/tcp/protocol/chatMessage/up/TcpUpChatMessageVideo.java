/*
 * Outgoing video chat message. Its body carries url, size, thumbnail, duration, format, md5 and
 * thumbnail display size. The two cast methods copy all eight fields between the body and a
 * TbChatMessage row. Both constructors set body.type to "video" whenever a body is given.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpUpChatMessageVideo extends TcpChatMessageBase {

    public static class Body extends BaseMessageBody {
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("size")
        public long size;
        @Expose
        @SerializedName("thumbnail")
        public String thumbnail;
        @Expose
        @SerializedName("duration")
        public long duration;//时长
        @Expose
        @SerializedName("format")
        public String format;
        @Expose
        @SerializedName("md5")
        public String md5;
        /**
         * Sent as "showWidth" and "showHeight" but held as thumbWidth and thumbHeight; in the row
         * they map to thumbnailWidth and thumbnailHeight.
         */
        @Expose
        @SerializedName("showWidth")
        public int thumbWidth;
        @Expose
        @SerializedName("showHeight")
        public int thumbHeight;
    }

    public TcpUpChatMessageVideo(String from, String to, String originSessionKey, String sessionKey, String pin, String app, Body body) {
        super(from, to, originSessionKey, sessionKey, pin, app, null, body);
        if (body != null) {
            body.type = "video";
        }
    }

    /**
     * Maps the row to the body. format comes from bFileType and thumbnail from thumbnailUrl.
     */
    @Override
    public void onCastChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        body.url = entity.bUrl;
        body.size = entity.bSize;
        body.format = entity.bFileType;
        body.md5 = entity.bMd5;
        body.thumbnail = entity.thumbnailUrl;
        body.thumbHeight = entity.thumbnailHeight;
        body.thumbWidth = entity.thumbnailWidth;
        body.duration = entity.bDuration;
    }

    /**
     * Mirrors the mapping above in reverse and sets direction to 1.
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        entity.direction = 1;
        entity.bUrl = body.url;
        entity.bSize = body.size;
        entity.bFileType = body.format;
        entity.bMd5 = body.md5;
        entity.thumbnailUrl = body.thumbnail;
        entity.thumbnailWidth = body.thumbWidth;
        entity.thumbnailHeight = body.thumbHeight;
        entity.bDuration = body.duration;
    }

    /**
     * Passes null for pin and app. body.type is overwritten with "video" regardless of bodyType.
     */
    public TcpUpChatMessageVideo(String from, String to, String originSessionKey, String sessionKey, String bodyType, Body body) {
        super(from, to, originSessionKey, sessionKey, null, null, bodyType, body);
        if (body != null) {
            body.type = "video";
        }
    }

    /**
     * Leaves body unset, so it must be filled before either cast method runs.
     */
    public TcpUpChatMessageVideo() {

    }
}
