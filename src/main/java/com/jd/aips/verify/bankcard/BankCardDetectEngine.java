/*
 * Feeds camera preview frames to the bank card detector one at a time on a single background
 * thread. Frames are dropped rather than queued while the page is paused or a detection is still
 * running. The width and height must be set through setWidthHeight before frames arrive, because
 * the worker reads them for every detect call.
 */
package com.jd.aips.verify.bankcard;

import android.os.AsyncTask;

import com.jd.aips.detect.bankcard.BankCardDetector;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BankCardDetectEngine {

    /**
     * Core and maximum size are both 1, so detections never overlap.
     */
    private static Executor sExecutor =
            new ThreadPoolExecutor(
                    1,
                    1,
                    30,
                    TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>()
            );
    private static SingleFrameTask mSingleFrameTask;
    private static AtomicBoolean mIsPagePaused = new AtomicBoolean(false);
    /**
     * True from onPreExecute until onPostExecute or onCancelled; startDetect drops every frame
     * that arrives in between.
     */
    private static AtomicBoolean mIsOcrDetecting = new AtomicBoolean(false);
    private static int sWidth;
    private static int sHeight;

    public static void setIsPagePaused(boolean isPausePage) {
        mIsPagePaused.set(isPausePage);
    }

    public static void setWidthHeight(int width, int height) {
        sWidth = width;
        sHeight = height;
    }

    public static void startDetect(byte[] data) {
        if (mIsPagePaused.get() || mIsOcrDetecting.get()) {
            return;
        }
        // executeOnExecutor runs onPreExecute on the calling thread before queuing, so the busy
        // flag is already set when the next frame comes in.
        mSingleFrameTask = new BankCardDetectEngine.SingleFrameTask();
        mSingleFrameTask.executeOnExecutor(sExecutor, data);
    }

    private static class SingleFrameTask extends AsyncTask<byte[], Object, String> {

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mIsOcrDetecting.set(false);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIsOcrDetecting.set(true);
        }

        @Override
        protected String doInBackground(byte[]... params) {
            // The detector reports its outcome through its own callback; the empty string only
            // lets onPostExecute clear the busy flag.
            BankCardDetector.getInstance().detect(params[0], sWidth, sHeight);
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            mIsOcrDetecting.set(false);
        }
    }

}
