/*
 * Stand-in for the mini-program SDK's page stack (its renderer is not in the tree): pages are
 * pushed by path and popped by back; popping the last page closes the app.
 */
package com.weltetia.manto.page;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.weltetia.manto.MantoAppRuntime;

import java.util.ArrayDeque;
import java.util.Deque;

public class MantoPageContainer extends FrameLayout {
    private final Deque<MantoPage> pages = new ArrayDeque<>();
    private final MantoAppRuntime runtime;

    public MantoPageContainer(Context context, MantoAppRuntime runtime) {
        super(context);
        this.runtime = runtime;
    }

    public void pushPage(String url) {
        MantoPage page = new MantoPage(getContext(), TextUtils.isEmpty(url) ? "index" : url);
        pages.push(page);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page in front, or null. */
    public MantoPage getFirstPage() {
        return pages.peek();
    }

    public void popPage() {
        if (pages.size() <= 1) {
            runtime.exit();
            return;
        }
        removeView(pages.pop());
    }
}
