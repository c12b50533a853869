/*
 * Passes a verified download's bean to the pager adapter's bean listener, which is read when the
 * runnable runs, so a listener set after the download started still receives it.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

public class NotifySelectRunnable implements Runnable {
    public final BeanDownloadCallback callback;

    public NotifySelectRunnable(BeanDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.adapter.listener != null) {
            callback.adapter.listener.onBeanSelected(callback.bean);
        }
    }
}
