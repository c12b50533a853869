/*
 * Outgoing file chat message. Its body carries url, size, name, description, file type and md5.
 * Two cast methods copy these fields between the body and a TbChatMessage row. Both constructors
 * set body.type to "file" whenever a body is given, after passing bodyType to the base class.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;

public class TcpUpChatMessageFile extends TcpChatMessageBase {

    public static class Body extends BaseMessageBody {
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("size")
        public long size;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("desc")
        public String desc;
        @Expose
        @SerializedName("fileType")
        public String fileType;
        @Expose
        @SerializedName("md5")
        public String md5;
    }


    public TcpUpChatMessageFile(String from, String to, String originSessionKey, String sessionKey, String pin, String app, Body body) {
        super(from, to, originSessionKey, sessionKey, pin, app, null, body);
        if (body != null) {
            body.type = "file";
        }
    }

    /**
     * Fills the body from a stored row. md5 is copied in neither direction.
     */
    @Override
    public void onCastChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        body.url = entity.bUrl;
        body.size = entity.bSize;
        body.name = entity.bName;
        body.desc = entity.bDesc;
        body.fileType = entity.bFileType;
    }

    /**
     * Copies the body into the row and sets direction to 1 on it.
     */
    @Override
    public void onCastTbChatMessage(TbChatMessage entity) {
        Body body = (Body) this.body;
        entity.direction = 1;
        entity.bUrl = body.url;
        entity.bName = body.name;
        entity.bSize = body.size;
        entity.bDesc = body.desc;
        entity.bFileType = body.fileType;
    }

    /**
     * This constructor passes null for pin and app and hands bodyType to the base class.
     */
    public TcpUpChatMessageFile(String from, String to, String originSessionKey, String sessionKey, String bodyType, Body body) {
        super(from, to, originSessionKey, sessionKey, null, null, bodyType, body);
        if (body != null) {
            body.type = "file";
        }
    }

    /**
     * Leaves body unset. Both cast methods cast and dereference body, so it must be filled before
     * they are called.
     */
    public TcpUpChatMessageFile() {

    }
}
