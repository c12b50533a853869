/*
 * Outgoing image chat message. Its body carries the image url, thumbnail, size, original width and
 * height, and an optional sticker. The two cast methods map url, width, height and size between
 * the body and a TbChatMessage row. Both constructors set body.type to "image" whenever a body is
 * given. The body and Sticker implement Serializable, so Sticker's desc map is serialized along
 * with them.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

import java.io.Serializable;
import java.util.Map;

public class TcpUpChatMessageImage extends TcpChatMessageBase {

    public static class Body extends BaseMessageBody implements Serializable {
        // 图片原文
        @Expose
        @SerializedName("url")
        public String url;
        // 缩略图原文
        @Expose
        @SerializedName("thumbnail")
        public String thumbnail;
        // 图片大小
        @Expose
        @SerializedName("size")
        public long size;
        // 原图宽度
        @Expose
        @SerializedName("width")
        public int width;
        // 原图高度
        @Expose
        @SerializedName("height")
        public int height;
        // 大表情
        @Expose
        @SerializedName("sticker")
        public Sticker sticker;
    }

    /**
     * Sticker data sent in the image body. The cast methods do not map it to or from the database
     * row.
     */
    public static class Sticker implements Serializable {
        @Expose
        @SerializedName("id")
        public long id;

        @Expose
        @SerializedName("desc")
        public Map<String, String> desc;

        @Expose
        @SerializedName("tabId")
        public long tabId;
    }

    public TcpUpChatMessageImage(String from, String to, String originSessionKey, String sessionKey, String pin, String app, Body body) {
        super(from, to, originSessionKey, sessionKey, pin, app, null, body);
        if (body != null) {
            body.type = "image";
        }
    }

    /**
     * Restores only url, width, height and size from the row. thumbnail and sticker keep whatever
     * the body already held.
     */
    @Override
    public void onCastChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        body.url = entity.bUrl;
        body.width = entity.bWidth;
        body.height = entity.bHeight;
        body.size = entity.bSize;
    }

    /**
     * Writes the same four fields to the row and sets direction to 1.
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        entity.direction = 1;
        entity.bUrl = body.url;
        entity.bWidth = body.width;
        entity.bHeight = body.height;
        entity.bSize = body.size;
    }

    /**
     * Passes null for pin and app. body.type is overwritten with "image" regardless of the
     * bodyType argument.
     */
    public TcpUpChatMessageImage(String from, String to, String originSessionKey, String sessionKey, String bodyType, Body body) {
        super(from, to, originSessionKey, sessionKey, null, null, bodyType, body);
        if (body != null) {
            body.type = "image";
        }
    }

    /**
     * Leaves body unset, so it must be filled before either cast method runs.
     */
    public TcpUpChatMessageImage() {
    }
}
