/*
 * Feeds camera frames to the bank card SDK one at a time on a single worker thread, dropping any
 * frame that arrives while the page is paused or while a detection is running. The detecting flag
 * is raised when a task starts and lowered when it finishes or is cancelled; detection results are
 * not returned here.
 */
package com.fenrelin.biz.ocrtools;

import android.os.AsyncTask;
import android.os.Bundle;

import com.talbeno.bankcard.sdk.JDTBankCardSDK;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs bank card OCR detection on single camera frames, one at a time.
 */

public class BankCardDetectEngine {

    private static Executor sExecutor = new ThreadPoolExecutor(
            1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Read on the worker thread, so setWidthHeight must be called before the first startDetect, or
     * else zero is passed to the SDK.
     */
    private static int sWidth= 0;
    private static int sHeight = 0;
    private static SingleFrameTask mSingleFrameTask;

    private static AtomicBoolean mIsPagePaused = new AtomicBoolean(false);
    private static AtomicBoolean mIsOcrDetecting = new AtomicBoolean(false);


    public static void setIsPagePaused(boolean isPagePaused) {
        mIsPagePaused.set(isPagePaused);
    }

    public static void setWidthHeight(int width, int height) {
          sWidth = width;
          sHeight = height;
    }

    public static void startDetect(byte[] data) {
        if (!mIsPagePaused.get() && !mIsOcrDetecting.get()) { //页面没有处于onPause中，同时当已经没有识别任务的时候，才将识别任务加入运行队列中
            mSingleFrameTask = new SingleFrameTask();
            // executeOnExecutor runs onPreExecute synchronously on the calling thread, so the
            // detecting flag is already set when this returns and the next frame is rejected;
            // AsyncTask requires this call on the main thread.
            mSingleFrameTask.executeOnExecutor(sExecutor, data);
        }
    }


    // Detects one frame in the background and tracks whether a detection is running
    private static class SingleFrameTask extends AsyncTask<byte[], Object, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mIsOcrDetecting.set(true);
        }

        @Override
        protected String doInBackground(byte[]... params) {
            Bundle bundle = new Bundle();
            bundle.putInt("bankcard_img_width", sWidth);
            bundle.putInt("bankcard_img_height", sHeight);

            JDTBankCardSDK.getInstance().detectBuffer(params[0], bundle);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            mIsOcrDetecting.set(false);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Resetting here as well keeps a cancelled task from blocking all later frames.
            mIsOcrDetecting.set(false);


        }
    }
}
