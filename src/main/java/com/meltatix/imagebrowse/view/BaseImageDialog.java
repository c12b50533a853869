package com.meltatix.imagebrowse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A sheet at the bottom of the screen whose content a subclass inflates into contentContainer
 * (absent from the tree, written from the appeal form's picture-source sheet).
 */
public class BaseImageDialog extends Dialog {
    protected final FrameLayout contentContainer;

    public BaseImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentContainer = new FrameLayout(context);
        setContentView(contentContainer);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
