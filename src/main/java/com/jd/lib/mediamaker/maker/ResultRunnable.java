/*
 * Compresses the activity's media list for the given request code, then posts PostResultRunnable
 * to the UI thread carrying the Intent unchanged.
 */
package com.jd.lib.mediamaker.maker;

import android.content.Intent;

import com.jd.lib.mediamaker.picker.ui.ImageCompressor;

// Processes the media list off the UI thread, then delivers the result on the UI thread.
public class ResultRunnable implements Runnable {
    public final JdmmMediaMakerActivity activity;
    public final int requestCode;
    public final Intent data;

    public ResultRunnable(JdmmMediaMakerActivity activity, int requestCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
    }

    @Override
    public void run() {
        // Any Throwable from compression is only printed. The loading dismissal and the result
        // still reach the UI even when compression fails.
        try {
            ImageCompressor.compressMediaList(
                    activity, JdmmMediaMakerActivity.getMediaList(activity), requestCode);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        activity.runOnUiThread(new PostResultRunnable(this));
    }

}
