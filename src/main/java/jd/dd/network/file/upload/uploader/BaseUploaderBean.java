/*
 * Holds the sender, target and message identifiers an upload needs, as public fields with getters
 * and setters; it is Serializable so MsgUploader can put it into the task's Bundle and listeners
 * can read it back from there.
 */
package jd.dd.network.file.upload.uploader;

import java.io.Serializable;

/**
 * desc   : 上传文件params信息默认bean
 */
public class BaseUploaderBean implements Serializable {


    /**
     * FileMsgUploader treats a non-null gid as a group message and a null one as a one-to-one
     * chat.
     */
    public String mGid;
    public String msgId;
    public String myAppId;
    /**
     * Sent as the pin request parameter and also used as the key passed to the message database
     * calls.
     */
    public String myPin;
    public String mTargetApp;
    public String mTargetPin;

    public String getGid() {
        return mGid;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMyAppId() {
        return myAppId;
    }

    public String getMyPin() {
        return myPin;
    }

    public String getTargetApp() {
        return mTargetApp;
    }

    public String getTargetPin() {
        return mTargetPin;
    }

    public void setGid(String mGroupId) {
        this.mGid = mGroupId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMyAppId(String myAppId) {
        this.myAppId = myAppId;
    }

    public void setMyPin(String myPin) {
        this.myPin = myPin;
    }

    public void setTargetApp(String mTargetApp) {
        this.mTargetApp = mTargetApp;
    }

    public void setTargetPin(String mTargetPin) {
        this.mTargetPin = mTargetPin;
    }
}
