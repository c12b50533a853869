/*
 * Downloads one URL into the file path from its task info by streaming the HTTP response to disk,
 * and reports progress, completion, failure and cancel to the listener. run deletes any old file,
 * marks the task running and starts a GET whose callback passes the stream to onResponse. An
 * integer state is shared by run, the callback, cancel and pause, and it decides each exit: 1 lets
 * the copy continue, 3 ends it quietly and 4 ends it with no further callbacks. When the state is
 * 4, cancel has already told the download manager the task is done, so every other path skips
 * taskComplete.
 */
package com.jd.sdk.imcore.file.download.task;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.file.download.DownloadManager;
import com.jd.sdk.imcore.file.download.DownloadTaskInfo;
import com.jd.sdk.imcore.file.download.IDownloadListener;
import com.jd.sdk.libbase.http.callback.HttpStreamCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamDownloadTask extends DownloadTask {
    private static final String TAG = "StreamDownloadTask";


    public StreamDownloadTask(DownloadManager downloadManager, DownloadTaskInfo info, boolean fromOriginFile) {
        super(downloadManager, info, fromOriginFile);
    }

    @Override
    public void cancel() {
        // Aborts the request by its tag, then reports onCancel and taskComplete itself. Every
        // later exit checks for state 4 and skips its own taskComplete, so the manager hears about
        // this task only once.
        LogUtils2.debug(TAG, "cancel");
        // 4: cancelled
        mState = 4;
        HttpRequestProxy.getInstance().cancelRequest(mTaskInfo.tag);

        if (mListener != null) {
            mListener.onCancel(mTaskInfo.tag, mTaskInfo.type, mTaskInfo.attachmentBundle);
        }
        mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
    }

    /**
     * Only sets the state. The copy loop in onResponse sees it after its current read and stops
     * without onComplete. The partly written file is kept, and taskComplete is still called
     * because the state is not 4.
     */
    @Override
    public void pause() {
        // 3: paused
        this.mState = 3;
    }

    @Override
    public void run() {
        try {
            // A cancel that arrives before the task starts ends it here with no callback, since
            // cancel already reported it.
            if (mState == 4) {
                return;
            }

            if (FileManageUtils.isFileExist(mTaskInfo.getFilePath())) {
                FileManageUtils.deleteFile(mTaskInfo.getFilePath());
            }
            if (mState == 4) {
                return;
            }
            // 1: running
            mState = 1;

            // The request carries the task tag, which is the key cancel passes to cancelRequest.
            HttpRequestParam param = new HttpRequestParam();
            param.setUrl(mTaskInfo.url)
                    .setTag(mTaskInfo.tag)
                    .addHeader("Accept-Encoding", "")
                    .addHeader("Custom-Skip-Print-Log", "1");
            HttpRequestProxy.getInstance().requestGet(param, new HttpStreamCallback() {
                @Override
                public void onFail(Exception ex) {
                    // A failed request after a cancel is expected and is not reported again.
                    if (mState == 4) {
                        LogUtils2.debug(TAG, "user cancel");
                        return;
                    }

                    // Request failures go to onException, while errors during the write go to
                    // onFailure with code -1.
                    if (mListener != null) {
                        mListener.onException(mTaskInfo.tag, mTaskInfo.type, ex, mTaskInfo.attachmentBundle);
                    }
                    LogUtils2.debug(TAG, "exception: " + ex.getMessage());
                    mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                }

                @Override
                public void onSuccess(InputStream inputStream, long totalByte) {
                    onResponse(inputStream, totalByte);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here.
            if (mListener != null) {
                mListener.onException(mTaskInfo.tag, mTaskInfo.type, e, mTaskInfo.attachmentBundle);
            }
            // onException above is reported even after a cancel; only taskComplete is skipped.
            if (mState != 4) {
                mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            }
        }
    }

    private void onResponse(InputStream inputStream, long totalByte) {
        // If the cancel came before the response, the stream is only closed and nothing is
        // written.
        if (mState == 4) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    LogUtils2.debug(TAG, "onResponse: " + ex.getMessage());
                }
            }
            return;
        }

        FileOutputStream fos = null;
        File downloadFile = new File(mTaskInfo.getFilePath());
        try {

            // A file that cannot be removed ends the copy through the catch below, which reports
            // onFailure.
            if (downloadFile.exists()) {
                if (!downloadFile.delete()) {
                    throw new IllegalStateException("delete file failed");
                }
            }

            FileManageUtils.mkdirs(mTaskInfo.fileDir);
            fos = new FileOutputStream(downloadFile);

            byte[] buf = new byte[2048];
            int len = 0;
            long process = 0;
            // The loop keeps reading only while the state is 1. A pause (3) or cancel (4) ends the
            // loop and returns without onComplete.
            while (mState == 1 && (len = inputStream.read(buf)) != -1) {
                // The state can become 4 during a blocking read. Returning here drops that chunk,
                // and the finally block still closes both streams.
                if (mState == 4) {
                    return;
                }

                fos.write(buf, 0, len);
                process += len;

                if (mListener != null) {
                    mListener.onProgress(mTaskInfo.tag, mTaskInfo.type, process, totalByte, mTaskInfo.attachmentBundle);
                }
                // Percent of totalByte, e.g. 512 of 2048 bytes gives 25; only stored when the total
                // size is known.
                if (totalByte > 0) {
                    // Float division truncated by the cast: 1000 of 3000 bytes gives 33.33, which
                    // is stored as 33.
                    mCurrentProgress = (int) ((float) process / totalByte * 100);
                }
            }

            // A pause ends the loop with state 3 and skips onComplete, but the finally block still
            // calls taskComplete.
            if (mState != 1) {
                return;
            }
            fos.flush();
            if (mListener != null) {
                mListener.onComplete(mTaskInfo.tag, mTaskInfo.type, mTaskInfo.getFilePath(), mTaskInfo.attachmentBundle);
            }
        } catch (Exception e) {
            // Partly written data is removed on any error, so no truncated file stays at the path.
            if (downloadFile.exists()) {
                if (!downloadFile.delete()) {
                    LogUtils2.error(TAG, "delete file failed");
                }
            }
            if (mState != 4) {
                if (mListener != null) {
                    mListener.onFailure(mTaskInfo.tag, mTaskInfo.type, -1, "exception: " + e.getMessage(), mTaskInfo.attachmentBundle);
                    LogUtils2.debug(TAG, "exception: " + e.getMessage());
                }
            }
        } finally {
            // Runs on every exit, including the early returns for pause and cancel.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    LogUtils2.debug(TAG, "onResponse: " + ex.getMessage());
                }
            }

            try {
                if (fos != null) {
                    fos.close();
                }
                if (mState != 4) {
                    mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                }
            } catch (IOException ex) {
                LogUtils2.debug(TAG, "onResponse: " + ex.getMessage());
            }
        }
    }
}
