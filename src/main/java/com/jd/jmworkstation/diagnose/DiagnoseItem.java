package com.jd.jmworkstation.diagnose;

import android.app.Activity;
import android.content.Intent;

/**
 * One thing that keeps messages from showing (absent from the tree, written with the members the
 * diagnose page reads): its title, what to do about it, and the system setting that mends it,
 * opened for a result (request code) so that the page checks again.
 */
public abstract class DiagnoseItem {
    private final String title;
    private final String content;

    protected DiagnoseItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public abstract Intent createIntent(Activity activity);

    public abstract int getRequestCode();
}
