package com.jd.silk.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The root a card's template views are laid into; the UI queue stops at it when it looks for a view's top child. */
public class TNRootView extends FrameLayout {
    public TNRootView(Context context) {
        super(context);
    }
}
