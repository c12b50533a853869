/*
 * Runs one multipart upload for an UploadTaskInfo: run() reports start, attaches each listed file
 * that exists on disk plus the extra parameters, and sends the request asynchronously. The HTTP
 * callback routes to onFailure or onResponse, which tell UploadManager the task is done through
 * taskComplete and then notify listeners of the outcome. Each of run, onFailure and onResponse
 * first checks the shared volatile mState, so once cancel() has set CANCEL, a later run or late
 * network result returns without notifying. The request carries the task tag, which onCancel uses
 * to abort it.
 */
package jd.dd.network.file.upload.task;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import jd.dd.network.file.FileManageUtils;
import jd.dd.network.file.upload.UploadManager;
import jd.dd.network.file.upload.UploadTaskInfo;
import jd.dd.network.http.okhttp.BaseCallBack;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.http.okhttp.HttpPostProgressCallback;
import jd.dd.network.http.okhttp.UploadRequest;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: StreamUploadTask
 * @Description: 流文件上传Task
 */
public class StreamUploadTask extends UploadTask {

    private static final String TAG = StreamUploadTask.class.getSimpleName();

    public StreamUploadTask(UploadManager uploadManager, UploadTaskInfo taskInfo) {
        super(uploadManager, taskInfo);
    }

    /**
     * Network errors end here. For example, an IllegalArgumentException is reported with retry
     * false, while any other exception, or a null one, gives retry true; the message is null when
     * the exception is null, and the third argument is -1 in every case.
     */
    private void onFailure(Exception exception) {

        // Returns before taskComplete and before any listener call, since cancel() has already
        // told the listeners through onCancel.
        if (this.mState == UploadTask.STATE.CANCEL) {

            LogUtils.d(TAG, " user cancel");
            return;
        }
        //完成单个上传任务
        mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
        notifyOnFailure(exception == null ? null : exception.getMessage(), !(exception instanceof IllegalArgumentException), -1);
    }


    /**
     * Parses the server's JSON reply. code is read through String.valueOf, so a numeric 0 and the
     * string "0" both count as success; a body that is not JSON or has no code lands in the
     * JSONException branch as a failure with -1.
     */
    private void onResponse(String responseBody) {

        if (this.mState == UploadTask.STATE.CANCEL) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String code = String.valueOf(jsonObject.get("code"));
            if (TextUtils.equals(code, "0")) {
                // A missing path throws JSONException, while a present but empty or non-string path
                // reaches the -1001 failure below.
                Object pathValue = jsonObject.get("path");
                // A non-string path, such as a number, becomes null and then fails below the same
                // way an empty one does.
                String path = pathValue instanceof String ? (String) pathValue : null;
                LogUtils.d(TAG, "upload success");
                //完成单个上传任务
                mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                if (!TextUtils.isEmpty(path)) {
                    notifyComplete(path);
                } else {
                    notifyOnFailure("server return path is empty", false, -1001);
                }
            } else { //非200错误，错误码从code里获去
                // 完成单个上传任务
                mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                // optString gives an empty string when msg is absent, which selects the shorter
                // failure message below.
                String desc = jsonObject.optString("msg");
                if (!TextUtils.isEmpty(desc)) { //非200错误，错误码从desc里获取
                    notifyOnFailure("upload fail, code field is " + code + ", desc is " + desc, false, -1);
                } else {
                    // 完成单个上传任务
                    mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                    notifyOnFailure("upload fail, code field is " + code, false, -1);
                }
            }
        } catch (JSONException e) {
            //完成单个上传任务
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyOnFailure(e.getMessage(), false, -1);
        }
    }

    /**
     * Aborts the in-flight request by its tag; run() only sets that tag on the request when
     * mTaskInfo.tag is non-empty.
     */
    @Override
    public void onCancel() {
        Http.cancel(mTaskInfo.tag);
    }

    @Override
    public void run() {
        if (this.mState == UploadTask.STATE.CANCEL) {
            return;
        }
        // Listeners get onStart before the file checks, so a task with no usable file still sees
        // onStart followed by onException.
        notifyOnStart();

        if (mTaskInfo.uploadFiles == null || mTaskInfo.uploadFiles.isEmpty()) {
            //完成单个上传任务
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyException();
            return;
        }
        //设置上传流文件
        UploadRequest uploadRequest = Http.uploadFile(new HttpPostProgressCallback() {
            @Override
            public void onProgress(long current, long total) {
                notifyOnProgress(current, total);
            }
        });
        Set<String> keys = mTaskInfo.uploadFiles.keySet();
        // Paths that do not exist are skipped without notice; each map key becomes the part name
        // for its file.
        for (String key : keys) {
            String path = mTaskInfo.uploadFiles.get(key);
            if (FileManageUtils.isFileExist(path)) {
                uploadRequest.file(key, new File(path));
            }
        }
        // Reached when every listed path was missing, which is reported the same way as an empty
        // map.
        if (uploadRequest.getFiles().isEmpty()) {
            //完成单个上传任务
            mUploadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            notifyException();
            return;
        }
        //设置tag
        if (!TextUtils.isEmpty(mTaskInfo.tag)) {
            uploadRequest.tag(mTaskInfo.tag);
        }
        //设置请求url
        if (!TextUtils.isEmpty(mTaskInfo.url)) {
            uploadRequest.url(mTaskInfo.url);
        }
        //添加其它参数
        if (mTaskInfo.httpParams != null && !mTaskInfo.httpParams.isEmpty()) {

            for (String key : mTaskInfo.httpParams.keySet()) {
                String value = mTaskInfo.httpParams.get(key);
                uploadRequest.param(key, value);
            }
        }
        //异步执行上传
        uploadRequest.build().call(new BaseCallBack() {
            @Override
            public void fail(Exception exception) {
                StreamUploadTask.this.onFailure(exception);

            }

            @Override
            public void success(Response response) throws IOException {
                StreamUploadTask.this.onResponse(response.body().string());

            }
        });


    }
}
