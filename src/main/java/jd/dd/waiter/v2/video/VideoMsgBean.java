/*
 * Serializable value object carrying one video message's download outcome: its message id, a state
 * code, a progress fraction, the local file path, the mime type and an error text, each with a
 * plain getter and setter.
 */
package jd.dd.waiter.v2.video;

import java.io.Serializable;

/**
 * 功能：视频文件下载bean
 */
public class VideoMsgBean implements Serializable {
    /**
     * VideoMsgRepo fills this with 1 on completion, 2 on failure or exception, 3 during progress
     * and 4 on cancel.
     */
    private int attachmentState;
    private String errorMessage;
    private String fileMimeType;
    private String filePath;
    private String msgId;
    /**
     * A fraction from 0 to 1, not a percentage; VideoMsgRepo sets 1 on completion and 0 on cancel
     * or failure.
     */
    private float progress;

    public int getAttachmentState() {
        return attachmentState;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFileMimeType() {
        return fileMimeType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMsgId() {
        return msgId;
    }

    public float getProgress() {
        return progress;
    }

    public void setAttachmentState(int attachmentState) {
        this.attachmentState = attachmentState;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFileMimeType(String fileMimeType) {
        this.fileMimeType = fileMimeType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
