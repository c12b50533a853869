/*
 * Holds the download status of one file message, keyed by myKey and msgId: download type,
 * attachment state code, local path and progress.
 */
package com.jd.sdk.imlogic.repository.bean;

import java.io.Serializable;

/**
 * 文件消息
 */
public class FileMsgBean implements Serializable {
    /**
     * 文件下载类型
     */
    private String fileDownloadType;
    /**
     * A bare int code; the class defines no meanings or checks for it.
     */
    private int attachmentState;
    /**
     * 文件路径
     */
    private String filePath;
    private String myKey;
    private String msgId;
    /**
     * 进度
     */
    private float progress;
    public int getAttachmentState() {
        return attachmentState;
    }

    public String getFileDownloadType() {
        return fileDownloadType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMyKey() {
        return myKey;
    }

    public float getProgress() {
        return progress;
    }

    public void setAttachmentState(int attachmentState) {
        this.attachmentState = attachmentState;
    }

    public void setFileDownloadType(String fileDownloadType) {
        this.fileDownloadType = fileDownloadType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    /**
     * Stores any float as given; no scale or bounds are set here, so writers and readers must
     * agree on the range used.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
