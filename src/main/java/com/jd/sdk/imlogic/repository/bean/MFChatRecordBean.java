/*
 * Holds a batch of chat records for merge-forwarding, in a shape Gson maps to and from JSON
 * through the @SerializedName keys. The outer bean carries the owner key, a root UUID, a success
 * flag and the list of ChatRecord entries. Each ChatRecord is filled from one stored TbChatMessage
 * by fillByTbChatMessage. That method copies sender, size, URL and content fields, and rewrites
 * template2 and video rows into template records. VideoChatRecordBean is the payload placed inside
 * a video record's data list.
 */
package com.jd.sdk.imlogic.repository.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.factory.ChatMessageFactory;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageTemplate2;
import com.jd.sdk.imlogic.utils.ChatUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MFChatRecordBean implements Serializable {

    @SerializedName("myKey")
    @Expose
    private String myKey;
    @SerializedName("rootUUID")
    @Expose
    private String rootUUID;
    @SerializedName("isSucceed")
    @Expose
    private boolean isSucceed;
    /**
     * Serialized under "messages". It stays null until setMessages is called, so readers must
     * handle null as well as an empty list.
     */
    @SerializedName("messages")
    @Expose
    private List<ChatRecord> messages;

    public List<ChatRecord> getMessages() {
        return messages;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getRootUUID() {
        return rootUUID;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setMessages(List<ChatRecord> messages) {
        this.messages = messages;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setRootUUID(String rootUUID) {
        this.rootUUID = rootUUID;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }

    /**
     * One forwarded message. Every field is written by fillByTbChatMessage or by its setters, and
     * none has a default beyond Java's zero, false and null.
     */
    public static class ChatRecord implements Serializable {
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("size")
        @Expose
        private long size;
        @SerializedName("muuid")
        @Expose
        private String muuid;
        @SerializedName("timestamp")
        @Expose
        private long timestamp;
        /**
         * Declared as Object so it can hold either the parsed template data or the one-element
         * video list; Gson writes whatever runtime type was stored.
         */
        @SerializedName("data")
        @Expose
        private Object data;
        @SerializedName("width")
        @Expose
        private int width;
        @SerializedName("height")
        @Expose
        private int height;
        @SerializedName("sender")
        @Expose
        private String sender;
        @SerializedName("senderApp")
        @Expose
        private String senderApp;
        @SerializedName("puuid")
        @Expose
        private String puuid;
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * The message kind sent onward, which can differ from the stored message type: template2
         * and video become "template", and voice becomes "text".
         */
        @SerializedName("kind")
        @Expose
        private String kind;
        @SerializedName("template")
        @Expose
        private TcpDownChatMessageTemplate2.Body.Template template;

        /**
         * Copies one stored message into this record; puuid comes from the caller, not from the
         * row. A null message returns at once and leaves every field as it was, so a reused record
         * keeps its older values. The type field takes the row's file type, while kind is derived
         * from the row's message type.
         */
        public void fillByTbChatMessage(String puuid, TbChatMessage tbChatMessage) {
            if (tbChatMessage == null) {
                return;
            }
            setSender(tbChatMessage.fPin);
            setSenderApp(tbChatMessage.fApp);
            setPuuid(puuid);
            setMuuid(tbChatMessage.msgId);
            setTimestamp(tbChatMessage.timestamp);
            setName(tbChatMessage.bName);
            setHeight(tbChatMessage.bHeight);
            setWidth(tbChatMessage.bWidth);
            setSize(tbChatMessage.bSize);
            // Set here for every row; the video branch below clears it again because the video URL
            // moves into data.
            setUrl(tbChatMessage.bUrl);
            setType(tbChatMessage.bFileType);
            // Content is derived by ChatUtils from the row's type, content and native id together,
            // rather than copied from bContent alone.
            setContent(ChatUtils.getMergeForwardContent(tbChatMessage.bType, tbChatMessage.bContent, tbChatMessage.bNativeId));
            String originType = tbChatMessage.bType;
            // template2 rows keep their native id in a fresh Template and get data parsed by
            // ChatMessageFactory from the row. originType is then rewritten to "template", so the
            // video check below cannot also match.
            if (TextUtils.equals(originType, "template2")) {
                TcpDownChatMessageTemplate2.Body.Template template = new TcpDownChatMessageTemplate2.Body.Template();
                template.nativeId = tbChatMessage.bNativeId;
                setTemplate(template);
                setData(ChatMessageFactory.templateDataFromJson(tbChatMessage));
                originType = "template";
            }
            // Example: a video row with bUrl u, bDuration 15 and thumbnailUrl t ends with data
            // [{"video": {videoUrl: u, duration: 15, imageUrl: t}}], url "", template nativeId
            // "video" and kind "template".
            if (TextUtils.equals(originType, "video")) {
                TcpDownChatMessageTemplate2.Body.Template template = new TcpDownChatMessageTemplate2.Body.Template();
                template.nativeId = "video";
                setTemplate(template);
                List<Map<String, VideoChatRecordBean>> dataList = new ArrayList<>();
                Map<String, VideoChatRecordBean> map = new HashMap<>();
                VideoChatRecordBean videoChatRecordBean = new VideoChatRecordBean();
                videoChatRecordBean.videoUrl = tbChatMessage.bUrl;
                videoChatRecordBean.duration = tbChatMessage.bDuration;
                videoChatRecordBean.imageUrl = tbChatMessage.thumbnailUrl;
                map.put("video", videoChatRecordBean);
                dataList.add(map);
                setData(dataList);
                setUrl("");
                // video records are sent as template messages
                originType = "template";
            }
            // Any other type passes through unchanged, so a text row gets kind "text" and a null
            // bType gives a null kind.
            setKind(TextUtils.equals(originType, "voice") ? "text" : originType);
        }

        public String getContent() {
            return content;
        }

        public Object getData() {
            return data;
        }

        public int getHeight() {
            return height;
        }

        public String getKind() {
            return kind;
        }

        public String getMuuid() {
            return muuid;
        }

        public String getName() {
            return name;
        }

        public String getPuuid() {
            return puuid;
        }

        public String getSender() {
            return sender;
        }

        public String getSenderApp() {
            return senderApp;
        }

        public long getSize() {
            return size;
        }

        public TcpDownChatMessageTemplate2.Body.Template getTemplate() {
            return template;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setMuuid(String muuid) {
            this.muuid = muuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPuuid(String puuid) {
            this.puuid = puuid;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSenderApp(String senderApp) {
            this.senderApp = senderApp;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setTemplate(TcpDownChatMessageTemplate2.Body.Template template) {
            this.template = template;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Payload of a video record: fillByTbChatMessage stores one of these under the "video" key of
     * a single map in the data list.
     */
    public static class VideoChatRecordBean implements Serializable {
        @SerializedName("videoUrl")
        @Expose
        public String videoUrl;
        @SerializedName("duration")
        @Expose
        public long duration;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
    }
}
