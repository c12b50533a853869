package com.weltetia.manto.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** The mini program's root layout: holds the content and, while it intercepts keys, takes them all. */
public class UIRootFrameLayout extends FrameLayout {
    private boolean interceptingKeys;

    public UIRootFrameLayout(Context context, View content) {
        super(context);
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isInterceptingKeys() {
        return interceptingKeys;
    }
}
