/*
 * Carries the restore flag and requested value of one loadTags call, and forwards the provider's
 * list to the main thread, where ResultRunnable applies it to the view.
 */
package com.jd.lib.un.basewidget.widget.multi;

import com.jd.lib.un.basewidget.widget.multi.data.DataProvider;

import java.util.List;

/**
 * Receives provider results and hands them to the main thread.
 *
 */
class ResultCallback implements DataProvider.DataCallback {
    final MultiSelectView view;
    final boolean restore;
    final String text;

    ResultCallback(final MultiSelectView view, final boolean restore, final String text) {
        this.view = view;
        this.restore = restore;
        this.text = text;
    }

    @Override
    public void onDataLoaded(final List<String> list) {
        view.runOnMainThread(new ResultRunnable(this, list));
    }
}
