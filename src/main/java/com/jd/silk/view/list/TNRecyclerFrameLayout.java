/*
 * A FrameLayout subclass that adds nothing beyond a single-context constructor.
 */
package com.jd.silk.view.list;

import android.content.Context;
import android.widget.FrameLayout;

public class TNRecyclerFrameLayout extends FrameLayout {

    public TNRecyclerFrameLayout(Context context) {
        super(context);
    }
}
