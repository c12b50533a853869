package jd.dd.network.file.download.task;

import com.jd.sdk.libbase.http.callback.HttpStreamCallback;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jd.dd.network.file.download.DownloadManager;
import jd.dd.network.file.download.DownloadTaskInfo;

/**
 * Downloads a URL by streaming the response body straight into the task's file path. States used
 * here: 1 running, 3 paused, 4 canceled.
 */
public class StreamDownloadTask extends DownloadTask {

    private static final String TAG = "StreamDownloadTask";

    public StreamDownloadTask(DownloadManager service, DownloadTaskInfo taskInfo, boolean single) {
        super(service, taskInfo, single);
    }

    @Override
    public void cancel() {
        LogUtils2.debug(TAG, "cancel");
        // canceled
        mState = 4;
        // cancel network request
        HttpRequestProxy.getInstance().cancelRequest(mTaskInfo.tag);
        
        if (mListener != null) {
            mListener.onCancel(mTaskInfo.tag, mTaskInfo.attachmentBundle);
        }
        // Cancel reports completion itself; onResponse and onFail skip taskComplete when the state
        // is 4, so it is reported once.
        mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
    }

    @Override
    public void pause() {
        // paused
        mState = 3;
    }

    /**
     * Only issues the GET; the body is written later in onResponse on the HTTP callback.
     */
    @Override
    public void run() {
        try {
            if (mState == 4) return;
    
            // delete the existing file
            if (new File(mTaskInfo.getFilePath()).exists()) {
                new File(mTaskInfo.getFilePath()).delete();
            }
    
            // Checked again because cancel may land while the old file is being deleted.
            if (mState == 4) return;
    
            // running
            mState = 1;
            
            HttpRequestParam param = new HttpRequestParam();
            param.setUrl(mTaskInfo.url)
                    .setTag(mTaskInfo.tag)
                    .addHeader("Accept-Encoding", "")
                    .addHeader("Custom-Skip-Print-Log", "1");
            HttpRequestProxy.getInstance().requestGet(param, new StreamDownloadHttpCallback());
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onException(mTaskInfo.tag, e, mTaskInfo.attachmentBundle);
            }
            if (mState != 4) {
                mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            }
        }
    }

    /**
     * Writes the stream to the target file. A failure deletes the partial file; a stream that is
     * always closed; the manager is told the task is done unless it was canceled.
     */
    private void onResponse(InputStream inputStream, long totalSize) {
        if (mState == 4) {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                LogUtils2.debug(TAG, "onResponse: " + e.getMessage());
            }
            return;
        }
        long current = 0;
        FileOutputStream fos = null;
        File target = new File(mTaskInfo.getFilePath());
        try {
            //判断下载文件是否存在
            if (target.exists()) {
               boolean b =  target.delete();
               if (!b){
                   // 判断下载文件删除失败
                   throw  new IllegalStateException("delete file failed");
               }
            }

            new File(mTaskInfo.fileDir).mkdirs();
            fos = new FileOutputStream(target);

            byte[] buf = new byte[2048];
            int len;
            // Leaving state 1 ends the loop; a pause or cancel then stops reading and returns
            // without calling onComplete.
            while (mState == 1 && (len = inputStream.read(buf)) != -1) {
                // An early return here skips onComplete and taskComplete; the finally block still
                // closes both streams.
                if (mState == 4) return;
                fos.write(buf, 0, len);
                current += len;
                if (mListener != null) {
                    mListener.onProgress(mTaskInfo.tag, current, totalSize, mTaskInfo.attachmentBundle);
                }
                // The percentage is only stored when the total size is known.
                if (totalSize > 0) {
                    mCurrentProgress = (int) (current / (float) totalSize * 100);
                }
            }

            if (mState != 1) return;
            fos.flush();
            if (mListener != null) {
                mListener.onComplete(mTaskInfo.tag, mTaskInfo.getFilePath(), mTaskInfo.attachmentBundle);
            }
        } catch (Exception e) {
            //判断下载文件是否存在，如果存在则删除
            if (target.exists()) {
                boolean b =  target.delete();
                if (!b){
                    LogUtils2.error(TAG, "delete file failed");
                }
            }
            // A failure caused by cancel is not reported, since cancel already called onCancel.
            if (mState != 4 && mListener != null) {
                mListener.onFailure(mTaskInfo.tag, -1, "exception: " + e.getMessage(), mTaskInfo.attachmentBundle);
                LogUtils2.debug(TAG, "exception: " + e.getMessage());
            }
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (mState != 4) {
                    mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
                }
            } catch (IOException e) {
                LogUtils2.debug(TAG, "onResponse: " + e.getMessage());
            }
        }
    }
    
    private final class StreamDownloadHttpCallback implements HttpStreamCallback {
    
        @Override
        public void onFail(Exception e) {
            if (mState == 4) {
                // task was canceled, no callback
                LogUtils2.debug(TAG, "user cancel");
            } else {
                if (mListener != null) {
                    mListener.onException(mTaskInfo.tag, e, mTaskInfo.attachmentBundle);
                }
                LogUtils2.debug(TAG, "exception: " + e.getMessage());
                mDownloadManager.taskComplete(mTaskInfo.type, mTaskInfo.tag);
            }
            
        }
    
        @Override
        public void onSuccess(InputStream stream, long contentLength) {
            StreamDownloadTask.this.onResponse(stream, contentLength);
        }
    }
    
}
