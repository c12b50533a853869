/*
 * On the UI thread, dismisses the activity's loading dialog, then returns the handler's stored
 * intent through returnWithIntent.
 */
package com.jd.lib.mediamaker.maker;

/**
 * UI线程关闭加载弹窗并返回结果
 */
public class ResultUiRunnable implements Runnable {

    public final ResultHandler handler;

    public ResultUiRunnable(ResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        JdmmMediaMakerActivity.dismissLoadingDialog(handler.activity);
        handler.activity.returnWithIntent(handler.data);
    }
}
