/*
 * Stand-in for the mini-program SDK's cover-view container (the SDK is not in the tree and is not
 * rebuilt): holds the native view that a component puts on a page and gives it back by type.
 */
package com.weltetia.manto.jsapi.coverview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class CoverViewContainer extends FrameLayout {

    private final View content;

    public CoverViewContainer(Context context, View content) {
        super(context);
        this.content = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The held view if it is of the given type, else null. */
    public <T extends View> T convertTo(Class<T> type) {
        return type.isInstance(content) ? type.cast(content) : null;
    }
}
