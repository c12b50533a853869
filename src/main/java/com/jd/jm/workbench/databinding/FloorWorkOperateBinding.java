/*
 * Binds a layout whose root is a HorizontalScrollView to one LinearLayout found by id. inflate
 * creates the view and calls bind, which either returns a binding with both references set or
 * throws a NullPointerException naming the missing child.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 工作台运营楼层
 **/
public final class FloorWorkOperateBinding implements ViewBinding {
    /**
     * Root typed as HorizontalScrollView; getRoot returns it without a cast.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final LinearLayout linearLayout;

    private FloorWorkOperateBinding(@NonNull HorizontalScrollView rootView,
            @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is handled separately below.
        View root = inflater.inflate(2131493647, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkOperateBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131301920;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Succeeds only if the root view really is a HorizontalScrollView; otherwise
            // ClassCastException is thrown.
            return new FloorWorkOperateBinding((HorizontalScrollView) rootView, linearLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
