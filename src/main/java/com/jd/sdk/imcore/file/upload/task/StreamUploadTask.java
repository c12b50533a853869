/*
 * Uploads files in a single POST. run gathers the existing files, the task URL, tag and extra
 * parameters into an HttpRequestParam and sends it, forwarding progress to listeners. onResponse
 * reads the JSON reply, whose "path" becomes the completion result. Network failures go through
 * onFailure, which alone may set the retry flag; empty input, bad JSON and error codes fail
 * without retry. Outcomes follow a call to UploadManager.taskComplete, and a CANCEL state seen in
 * run or in a callback stops further work.
 */
package com.jd.sdk.imcore.file.upload.task;

import android.text.TextUtils;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.upload.UploadManager;
import com.jd.sdk.imcore.file.upload.UploadTaskInfo;
import com.jd.sdk.libbase.http.callback.HttpPostProgressCallback;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamUploadTask extends UploadTask {
    private static final String TAG = StreamUploadTask.class.getSimpleName();
    public StreamUploadTask(UploadManager uploadManager,UploadTaskInfo taskInfo) {
        super(uploadManager, taskInfo);
    }

    @Override
    public void run() {
        // A task cancelled before it runs sends no onStart.
        if (mState == STATE.CANCEL) {
            return;
        }
        notifyOnStart();
        // No file map means onException rather than onFailure, so no retry flag is given.
        if (mTaskInfo.uploadFiles == null || mTaskInfo.uploadFiles.isEmpty()) {
            mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
            notifyException();
            return ;
        }
        HttpRequestParam requestParam = new HttpRequestParam();
        for (String name : mTaskInfo.uploadFiles.keySet()) {
            String filePath = mTaskInfo.uploadFiles.get(name);
            // Missing files are skipped; the task fails below only when every path was skipped.
            if (FileManageUtils.isFileExist(filePath)) {
                requestParam.addFile(name, new File(filePath));
            }
        }
        if (requestParam.getFiles().isEmpty()) {
            mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
            notifyException();
            return;
        }
        if (!TextUtils.isEmpty(mTaskInfo.tag)) {
            requestParam.setTag(mTaskInfo.tag);
        }
        if (!TextUtils.isEmpty(mTaskInfo.url)) {
            requestParam.setUrl(mTaskInfo.url);
        }
        // A null or empty parameter map adds nothing to the request.
        if (mTaskInfo.httpParams != null && !mTaskInfo.httpParams.isEmpty()) {
            for (String key : mTaskInfo.httpParams.keySet()) {
                requestParam.addParams(key, mTaskInfo.httpParams.get(key));
            }
        }

        HttpRequestProxy.getInstance().requestPost(requestParam, new HttpStringCallback() {
            @Override
            public void onSuccess(String response) {
                StreamUploadTask.this.onResponse(response);
            }

            @Override
            public void onFail(Exception e) {
                StreamUploadTask.this.onFailure(e);
            }
        }, new HttpPostProgressCallback() {
            @Override
            public void onProgress(long current, long total) {
                StreamUploadTask.this.notifyOnProgress(current,total);
            }
        });
    }


    @Override
    public void onCancel() {
        // Cancels the POST by the tag that run put on the request.
        HttpRequestProxy.getInstance().cancelRequest(mTaskInfo.tag);
    }

    private void onFailure(Exception exception) {
        // After cancel a failure is only logged, since cancel already notified listeners. The
        // retry flag is true unless the exception is an IllegalArgumentException, and a null
        // exception also gives true.
        if (mState != STATE.CANCEL) {
            mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
            notifyOnFailure(exception == null ? null : exception.getMessage(),
                            !(exception instanceof IllegalArgumentException), -1);
        }else {
            LogUtils2.debug(TAG," user cancel");
        }
    }


    private void onResponse(String response) {
        // A reply arriving after cancel is ignored even when the upload succeeded.
        if (mState == STATE.CANCEL) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(response);
            // String.valueOf makes a numeric 0 and the string "0" both match; a missing "code"
            // throws JSONException, handled below.
            String code = String.valueOf(jo.get("code"));
            if (TextUtils.equals(code, "0")) {
                // A non-string "path" is treated as an empty path.
                Object pathValue = jo.get("path");
                String path = pathValue instanceof String ? (String) pathValue : null;
                LogUtils2.debug(TAG,"upload success");
                // The task is released before the path is checked, so an empty path still frees it
                // and then reports -1001.
                mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
                if (!TextUtils.isEmpty(path)) {
                    notifyComplete(path);
                }else {
                    notifyOnFailure("server return path is empty",false, -1001);
                }
            }else {
                mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
                // optString gives "" when "msg" is absent; code 3 without msg gives "upload fail,
                // code field is 3".
                String desc = jo.optString("msg");
                if (!TextUtils.isEmpty(desc)) {
                    notifyOnFailure("upload fail, code field is " + code + ", desc is " + desc,false, -1);
                }else {
                    mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
                    notifyOnFailure("upload fail, code field is " + code,false, -1);
                }
            }
        } catch (JSONException e) {
            // JSON that cannot be parsed, or that lacks "code" or "path", fails without retry.
            mUploadManager.taskComplete(mTaskInfo.type,mTaskInfo.tag);
            notifyOnFailure(e.getMessage(),false, -1);
        }
    }
}
