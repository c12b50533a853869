/*
 * Stand-in for the mini-program SDK's page frame (its renderer is not in the tree): holds the
 * page's view for one path.
 */
package com.weltetia.manto.page;

import android.content.Context;
import android.widget.FrameLayout;

public class MantoPage extends FrameLayout {
    private final PageView page;

    public MantoPage(Context context, String url) {
        super(context);
        page = new PageView(context, url);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PageView getPage() {
        return page;
    }
}
