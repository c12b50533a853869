/*
 * Holds one message of a merged-forward chat record in the shape that the detail list rows read.
 * Fields are mapped for Gson under the listed JSON names, and the class is Serializable. progress
 * is transient, so Java serialization leaves it out and Gson skips it by default. convert copies
 * the message fields from a repository record. The caller fills myKey, localPath and progress
 * through setters, and the sender's display name and avatar through fillUserInfo.
 */
package com.jd.sdk.imui.mergeForward.viewmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.MFChatRecordBean;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownChatMessageTemplate2;
import com.jd.sdk.imlogic.utils.ContactsUtils;

import java.io.Serializable;

/**
 * 合并转发详情 item
 */
public class ChatRecordBean implements Serializable {
    /**
     * Sender id. Together with senderApp it forms the user key the view model uses to find cached
     * contact info, or to request a personal card when none is cached.
     */
    @SerializedName("sender")
    @Expose
    private String sender;
    @SerializedName("senderApp")
    @Expose
    private String senderApp;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("puuid")
    @Expose
    private String puuid;
    /**
     * The view model compares this case-insensitively with "file" to decide whether to look up a
     * local path and set progress.
     */
    @SerializedName("kind")
    @Expose
    private String kind;
    /**
     * Message uuid, used as the video holder's cache key and for the local file path lookup.
     */
    @SerializedName("muuid")
    @Expose
    private String muuid;
    @SerializedName("timestamp")
    @Expose
    private long timestamp;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Height and width are handed to the image loader by the image row.
     */
    @SerializedName("height")
    @Expose
    private int height;
    @SerializedName("width")
    @Expose
    private int width;
    /**
     * Raw size, formatted for display by the file row.
     */
    @SerializedName("size")
    @Expose
    private long size;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Combined with url and name to choose the file row's icon.
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("template")
    @Expose
    private TcpDownChatMessageTemplate2.Body.Template template;
    /**
     * convert does not fill this; the view model sets it from the record's owner key before
     * converting.
     */
    @SerializedName("myKey")
    @Expose
    private String myKey;
    /**
     * Untyped payload. The video row serializes it back to JSON and expects an array whose first
     * element holds a "video" object.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    /** 头像地址 */
    @Expose
    @SerializedName("avatar")
    private String avatar;
    /** 显示名称 */
    @Expose
    @SerializedName("showName")
    private String showName;
    /** 文件下载进度 */
    private transient float progress;
    /**
     * 文件本地地址
     */
    @SerializedName("localPath")
    @Expose
    private String localPath;

    /**
     * Copies each field from the source, overwriting current values even with null. It leaves
     * myKey, avatar, showName, progress and localPath untouched, so those keep whatever was set
     * before.
     */
    public void convert(MFChatRecordBean.ChatRecord bean) {
        setSender(bean.getSender());
        setSenderApp(bean.getSenderApp());
        setContent(bean.getContent());
        setPuuid(bean.getPuuid());
        setKind(bean.getKind());
        setMuuid(bean.getMuuid());
        setTimestamp(bean.getTimestamp());
        setName(bean.getName());
        setHeight(bean.getHeight());
        setWidth(bean.getWidth());
        setSize(bean.getSize());
        setUrl(bean.getUrl());
        setType(bean.getType());
        setTemplate(bean.getTemplate());
        setData(bean.getData());
    }

    /**
     * 填充用户信息
     */
    public void fillUserInfo(TbContactInfo userInfo) {
        // With a null contact nothing changes, so showName and avatar keep their earlier values,
        // which are null on a fresh bean.
        if (null != userInfo) {
            setShowName(ContactsUtils.getShowName(userInfo));
            setAvatar(userInfo.avatar);
        }
    }

    public String getAvatar() {
        return avatar;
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

    public String getLocalPath() {
        return localPath;
    }

    public String getMuuid() {
        return muuid;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getName() {
        return name;
    }

    /**
     * Defaults to 0. The view model sets it to 1 for every file-kind record, whether or not a
     * local path was found.
     */
    public float getProgress() {
        return progress;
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

    public String getShowName() {
        return showName;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMuuid(String muuid) {
        this.muuid = muuid;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        this.progress = progress;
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

    public void setShowName(String showName) {
        this.showName = showName;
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
