/*
 * ResultRunnable posts this to the UI thread after compression. It hides the loading indicator
 * first, then passes the stored Intent to the activity's handleResult.
 */
package com.jd.lib.mediamaker.maker;

public class PostResultRunnable implements Runnable {
    public final ResultRunnable resultRunnable;

    public PostResultRunnable(ResultRunnable resultRunnable) {
        this.resultRunnable = resultRunnable;
    }

    @Override
    public void run() {
        JdmmMediaMakerActivity.dismissLoading(resultRunnable.activity);
        resultRunnable.activity.handleResult(resultRunnable.data);
    }

}
