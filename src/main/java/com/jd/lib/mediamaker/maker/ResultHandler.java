/*
 * Runs MediaProcessor over the activity's media list for the stored request code, then posts a
 * ResultUiRunnable to the UI thread.
 */
package com.jd.lib.mediamaker.maker;

import android.content.Intent;

import processing.MediaProcessor;

/**
 * 后台处理媒体后在UI线程返回结果
 */
public class ResultHandler implements Runnable {
    public final JdmmMediaMakerActivity activity;
    public final int requestCode;
    public final Intent data;

    public ResultHandler(JdmmMediaMakerActivity activity, int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Throwable is caught, errors included, and only printed, so the UI step still follows a
        // failed processing run.
        try {
            MediaProcessor.process(activity, JdmmMediaMakerActivity.getMediaList(activity), requestCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new ResultUiRunnable(this));
    }
}
