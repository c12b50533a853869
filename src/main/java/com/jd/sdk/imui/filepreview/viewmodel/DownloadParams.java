/*
 * Holds one file message's ids, URL, local path, type and size, plus a download state and progress
 * for the preview screen; fillParams copies the descriptive fields from a FilePreviewParams and
 * leaves state and progress untouched.
 */
package com.jd.sdk.imui.filepreview.viewmodel;

import com.jd.sdk.imcore.file.FileManageUtils;

import java.io.Serializable;

public class DownloadParams implements Serializable {
    public static final int STATE_IDLE = 0;
    public static final int STATE_START = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CANCEL = 4;

    public String myKey;
    public String msgId;
    public String fileName;
    public String fileUrl;
    public String fileLocalPath;
    public String fileType;
    public long fileSize;
    public int entry;

    public int state;
    public float progress;

    public void fillParams(FilePreviewParams params) {
        this.myKey = params.myKey;
        this.msgId = params.msgId;
        this.fileName = params.fileName;
        this.fileUrl = params.fileUrl;
        this.fileLocalPath = params.fileLocalPath;
        this.fileType = params.fileType;
        this.fileSize = params.fileSize;
        this.entry = params.entry;
    }

    /**
     * Completion is judged only by whether a file exists at fileLocalPath, not by state, so the
     * two can disagree.
     */
    public boolean isDone() {
        return FileManageUtils.isFileExist(fileLocalPath);
    }
}
