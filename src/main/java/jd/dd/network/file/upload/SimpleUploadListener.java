/*
 * Listener that only writes each upload callback to the debug log, usable as a base where just
 * some events matter; progress logging is throttled by a timestamp that onStart resets.
 */
package jd.dd.network.file.upload;

import android.os.Bundle;

import jd.dd.waiter.util.LogUtils;

public class SimpleUploadListener implements IUploadListener {
    /**
     * Milliseconds of the last logged progress call, or of onStart.
     */
    private long mOnProgressLastTime;


    private static final String TAG = "SimpleUploadListener";

    @Override
    public void onComplete(Object tag, String url, Bundle attachmentBundle) {
        LogUtils.d(TAG, "onComplete=" + tag + "/" + url);
    }

    @Override
    public void onFailure(Object tag, String err, boolean exceptionFile, int errCode, Bundle attachmentBundle) {
        LogUtils.d(TAG, "onFailure=" + err + "/" + errCode);
    }

    @Override
    public void onStart(Object tag, Bundle attachmentBundle) {
        LogUtils.d(TAG, "onStart");
        mOnProgressLastTime = System.currentTimeMillis();
    }

    @Override
    public void onProgress(Object tag, long progress, long span) {
        long nowPrg = System.currentTimeMillis();
        // Logs at most every 100 ms: with the mark at 1000, a call at 1060 is skipped and one at
        // 1100 logs and moves the mark; without onStart the mark is 0, so the first call logs.
        if (nowPrg - mOnProgressLastTime >= 100) {
            mOnProgressLastTime = nowPrg;
            LogUtils.d(TAG, "onProgress" + " tag=" + tag + "uploadBytes=" + progress + ", currentLength=" + span);
        }
    }

    @Override
    public void onCancel(Object tag, Bundle attachmentBundle) {
        LogUtils.d(TAG, "onCancel");
    }

    @Override
    public void onException(Object tag, Exception e, Bundle attachmentBundle) {
        LogUtils.d(TAG, "onException=" + e.toString());
    }
}
