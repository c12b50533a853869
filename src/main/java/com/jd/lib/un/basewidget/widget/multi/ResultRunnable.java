/*
 * Applies one load result on the main thread: an empty list ends the selection and reports it,
 * null is treated as no provider, and any other list either refills or appends a level. Touches
 * are unblocked on every path.
 */
package com.jd.lib.un.basewidget.widget.multi;

import java.util.List;

/**
 * 在主线程处理加载结果
 *
 */
class ResultRunnable implements Runnable {
    final ResultCallback callback;
    final List result;

    ResultRunnable(final ResultCallback callback, final List result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null && result.isEmpty()) {
            callback.view.dispatchTagsConfirmed();
            callback.view.endLoading();
            return;
        }
        if (result == null) {
            callback.view.handleNoProvider();
            callback.view.endLoading();
            return;
        }
        if (callback.restore) {
            callback.view.restoreTagList(result, callback.text);
        } else {
            callback.view.addTagList(result);
        }
        callback.view.endLoading();
    }
}
