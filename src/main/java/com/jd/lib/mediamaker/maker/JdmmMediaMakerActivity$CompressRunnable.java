package com.jd.lib.mediamaker.maker;

import android.content.Intent;

import com.jd.lib.mediamaker.picker.ui.ImageCompressor;

/**
 * The maker's compress step (run on its compress executor): shrinks each taken image over the
 * size limit, then, on the UI thread, hides the loading dialog and returns the result.
 */
public class JdmmMediaMakerActivity$CompressRunnable implements Runnable {
    private final JdmmMediaMakerActivity activity;
    private final int maxFileSize;
    private final Intent from;

    public JdmmMediaMakerActivity$CompressRunnable(JdmmMediaMakerActivity activity, int maxFileSize, Intent from) {
        this.activity = activity;
        this.maxFileSize = maxFileSize;
        this.from = from;
    }

    @Override
    public void run() {
        try {
            ImageCompressor.compressMediaList(activity, activity.selectedMedia, maxFileSize);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                activity.finishWithResult(from);
            }
        });
    }
}
