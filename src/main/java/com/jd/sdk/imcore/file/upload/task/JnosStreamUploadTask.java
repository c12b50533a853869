/*
 * Uploads files in two requests. run gathers the existing files, the task URL, tag and extra
 * parameters into one HttpRequestParam and sends a GET whose JSON reply carries the address to
 * upload to. onGetUrlResponse then reuses that same request object, points it at the returned
 * address and sends a PUT with progress forwarded to listeners. onResponse treats a body of
 * exactly "200" as success and hands listeners the address without its query string. Outcomes are
 * reported after UploadManager.taskComplete releases the task by type and tag, and a CANCEL state
 * read from the shared volatile field stops each stage before it does more work.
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

public class JnosStreamUploadTask extends UploadTask {
    private static final String TAG = JnosStreamUploadTask.class.getSimpleName();

    public JnosStreamUploadTask(UploadManager uploadManager, UploadTaskInfo taskInfo) {
        super(uploadManager, taskInfo);
    }

    @Override
    public void run() {
        // Checked before notifyOnStart so a task cancelled before it runs sends no onStart; cancel
        // has already sent listeners onCancel.
        if (mState == STATE.CANCEL) {
            return;
        }
        notifyOnStart();
        // A missing or empty file map ends the task at once through onException rather than
        // onFailure, so listeners get no retry flag.
        if (mTaskInfo.uploadFiles == null || mTaskInfo.uploadFiles.isEmpty()) {
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyException();
            return;
        }
        final HttpRequestParam requestParam = new HttpRequestParam();
        for (String name : mTaskInfo.uploadFiles.keySet()) {
            String filePath = mTaskInfo.uploadFiles.get(name);
            // Paths whose file does not exist are skipped silently; for example {"a": existing,
            // "b": missing} sends only "a", and only when every path is skipped does the check
            // below fail the task.
            if (FileManageUtils.isFileExist(filePath)) {
                requestParam.addFile(name, new File(filePath));
            }
        }
        if (requestParam.getFiles().isEmpty()) {
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyException();
            return;
        }
        // The tag is also what onCancel uses to cancel the request in flight.
        if (!TextUtils.isEmpty(mTaskInfo.tag)) {
            requestParam.setTag(mTaskInfo.tag);
        }
        if (!TextUtils.isEmpty(mTaskInfo.url)) {
            requestParam.setUrl(mTaskInfo.url);
        }
        if (mTaskInfo.httpParams != null && !mTaskInfo.httpParams.isEmpty()) {
            for (String key : mTaskInfo.httpParams.keySet()) {
                requestParam.addParams(key, mTaskInfo.httpParams.get(key));
            }
        }
        // requestParam is final so the same file list, tag and parameters can be sent again by the
        // PUT once the GET reply arrives.
        HttpRequestProxy.getInstance().requestGet(requestParam, new HttpStringCallback() {
            @Override
            public void onSuccess(String response) {
                JnosStreamUploadTask.this.onGetUrlResponse(response, requestParam);
            }

            @Override
            public void onFail(Exception e) {
                JnosStreamUploadTask.this.onFailure(e);
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancels whichever request carries this tag, the GET or the PUT, depending on which stage
        // is running.
        HttpRequestProxy.getInstance().cancelRequest(mTaskInfo.tag);
    }

    /**
     * Drops everything from the first '?' on, so "x/y.jpg?a=1&b=2" gives "x/y.jpg". A URL with no
     * '?' comes back unchanged, and a null or empty one gives "".
     */
    private String getDownloadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.indexOf("?");
        if (index < 0) {
            return url;
        }
        return url.subSequence(0, index).toString();
    }

    /**
     * Shared by the GET and PUT failure callbacks. After cancel a failure is only logged, because
     * cancel already told listeners. The retry flag is true unless the exception is an
     * IllegalArgumentException, and it is also true for a null exception, since null is not an
     * instance of any type.
     */
    private void onFailure(Exception exception) {
        if (mState != STATE.CANCEL) {
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyOnFailure(exception == null ? null : exception.getMessage(), !(exception instanceof IllegalArgumentException), -1);
        } else {
            LogUtils2.debug(TAG, " user cancel");
        }
    }

    /**
     * 处理服务器返回的结果
     */
    private void onGetUrlResponse(String response, HttpRequestParam requestParam) {
        // A GET reply arriving after cancel is dropped, so no PUT is started.
        if (mState == STATE.CANCEL) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // String.valueOf makes a numeric 0 and the string "0" both equal "0"; a missing "code"
            // key throws JSONException and ends in the catch below.
            String code = String.valueOf(json.get("code"));
            if (TextUtils.equals(code, "0")) {
                // A "data" value that is not a string counts as an empty path.
                Object data = json.get("data");
                final String url = data instanceof String ? (String) data : null;
                LogUtils2.debug(TAG, "get url success");
                if (!TextUtils.isEmpty(url)) {
                    // Overwrites the URL set in run, so the PUT goes to the server-given address
                    // while keeping the files, tag and parameters.
                    requestParam.setUrl(url);
                    HttpRequestProxy.getInstance().requestPut(requestParam, new HttpStringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            JnosStreamUploadTask.this.onResponse(url, response);
                        }

                        @Override
                        public void onFail(Exception e) {
                            JnosStreamUploadTask.this.onFailure(e);
                        }
                    }, new HttpPostProgressCallback() {
                        @Override
                        public void onProgress(long current, long total) {
                            JnosStreamUploadTask.this.notifyOnProgress(current, total);
                        }
                    });
                } else {
                    // The task is released here as on every other failure path.
                    mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                    // -1001 marks a success code that came without an upload address, kept apart
                    // from the -1 used for other failures.
                    notifyOnFailure("server return path is empty", false, -1001);
                }
            } else {
                mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                // optString yields "" when "msg" is absent, which selects the shorter message;
                // code 5 without msg gives "upload fail, code field is 5".
                String desc = json.optString("msg");
                if (!TextUtils.isEmpty(desc)) {
                    notifyOnFailure("upload fail, code field is " + code + ", desc is " + desc, false, -1);
                } else {
                    mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                    notifyOnFailure("upload fail, code field is " + code, false, -1);
                }
            }
        } catch (JSONException e) {
            // Unparseable JSON or a missing "code" or "data" key fails without retry, unlike
            // network failures routed through onFailure.
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyOnFailure(e.getMessage(), false, -1);
        }
    }

    /**
     * url is the PUT target taken from the GET reply. Success means a response body of exactly
     * "200"; any other body fails and is quoted in the message.
     */
    private void onResponse(String url, String response) {
        if (mState == STATE.CANCEL) {
            return;
        }
        String downloadUrl = null;
        try {
            if (TextUtils.equals(response, "200")) {
                LogUtils2.debug(TAG, "upload success");
                mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                downloadUrl = getDownloadUrl(url);
            } else {
                mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                notifyOnFailure("upload fail, code field is " + response, false, -1);
            }
        } catch (Exception e) {
            // Catches everything; notifyComplete is called after this block, so its listener
            // exceptions are not caught here.
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyOnFailure(e.getMessage(), false, -1);
        }
        // downloadUrl is set only on the success branch, so onComplete fires only after
        // taskComplete has run.
        if (downloadUrl != null) {
            notifyComplete(downloadUrl);
        }
    }
}
