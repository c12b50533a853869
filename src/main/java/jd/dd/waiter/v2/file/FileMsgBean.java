/*
 * Serializable value for one file message's download update: its message id, local path,
 * attachment state, progress and a MIME type field.
 */
package jd.dd.waiter.v2.file;

import java.io.Serializable;

public class FileMsgBean implements Serializable {

    private String mMsgId;
    private String mFilePath;
    /**
     * FileMsgRepo writes 1 on completion, 2 on exception or failure, 3 for progress and 4 on
     * cancel.
     */
    private int    mAttachmentState;
    /**
     * FileMsgRepo sets this to current over total during a download, 1 on completion and 0 on
     * cancel, failure or an unknown total.
     */
    private float  mProgress;
    /**
     * 文件类型
     */
    private String mFileMimeType;

    public int getAttachmentState() {
        return mAttachmentState;
    }

    public String getFileMimeType() {
        return mFileMimeType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setAttachmentState(int attachmentState) {
        mAttachmentState = attachmentState;
    }

    public void setFileMimeType(String fileMimeType) {
        mFileMimeType = fileMimeType;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setMsgId(String msgId) {
        mMsgId = msgId;
    }

    public void setProgress(float progress) {
        mProgress = progress;
    }
}
