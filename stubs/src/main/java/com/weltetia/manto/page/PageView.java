/*
 * Stand-in for the mini-program SDK's page view (the web view that its renderer draws into, not
 * in the tree): a page of one path; with no script running, no page takes the back key.
 */
package com.weltetia.manto.page;

import android.content.Context;
import android.widget.FrameLayout;

public class PageView extends FrameLayout {
    private final String url;

    public PageView(Context context, String url) {
        super(context);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Whether the page's script took the back key (it registers for it; no script runs here). */
    public boolean isBackHandled() {
        return false;
    }
}
