/*
 * Copies a downstream video message body into a TbChatMessage field by field, with no derived
 * values. The format goes to bFileType, and the thumbnail width and height go to the thumbnail
 * columns. Body mirrors the JSON shown in its doc comment.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpDownChatMessageVideo extends TcpChatMessageBase {


    /**
     * 功能描述：解析消息内容
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        // 元素解析
        Body msgBody = (Body) body;

        // The body must already be a non-null Body; no field is checked.
        tbChatMessage.bUrl = msgBody.url;
        tbChatMessage.bSize = msgBody.size;
        tbChatMessage.bMd5 = msgBody.md5;
        tbChatMessage.thumbnailUrl = msgBody.thumbnail;
        tbChatMessage.thumbnailWidth = msgBody.thumbWidth;
        tbChatMessage.thumbnailHeight = msgBody.thumbHeight;
        // The video format, for example "mp4", goes into bFileType, the same column file messages
        // use for their extension. bFormat is not set here.
        tbChatMessage.bFileType = msgBody.format;
        // Duration is in seconds, per the Body doc, and is copied unchanged.
        tbChatMessage.bDuration = msgBody.duration;

    }


    /**
     * {
     * "duration": 10, // 视频时长，单位：秒
     * "format": "mp4", // 视频格式
     * "md5": "bbbbbbb", // md5
     * "size": 123357, // 视频大小，单位：byte（字节）
     * "thumbnail": "...", // 视频缩略图 url
     * "thumbHeight": 100, // 缩略图高
     * "thumbWidth": 200, // 缩略图宽
     * "url": "..." // 视频 url
     * }
     */
    public static class Body extends BaseMessageBody {
        @SerializedName("duration")
        @Expose
        public long duration;
        @SerializedName("format")
        @Expose
        public String format;
        @SerializedName("md5")
        @Expose
        public String md5;
        @SerializedName("size")
        @Expose
        public long size;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("thumbHeight")
        @Expose
        public int thumbHeight;
        @SerializedName("thumbWidth")
        @Expose
        public int thumbWidth;
        @SerializedName("url")
        @Expose
        public String url;
    }
}
