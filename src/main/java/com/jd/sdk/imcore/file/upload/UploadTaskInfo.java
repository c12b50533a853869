/*
 * Plain holder for one upload request. type is overwritten by UploadManager.addTask, and tag is
 * the key for the task in the dispatcher.
 */
package com.jd.sdk.imcore.file.upload;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.HashMap;

public class UploadTaskInfo {
    public String type;
    public String url;
    public ArrayMap<String, String> httpParams;
    public HashMap<String, String> uploadFiles;
    public String fileName;
    public long fileSize;
    public boolean isImage;
    public String tag;
    public String fileType;
    public Bundle attachmentBundle;
}
