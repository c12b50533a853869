/*
 * Binds a layout whose LinearLayout root holds a RecyclerView. bind requires only that one child
 * and exposes the root twice, through getRoot and as contentLayout.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * JmCommonFragment 布局的 View Binding 类
 */
public final class JmCommonFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 列表视图
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 与根布局为同一视图
     */
    @NonNull
    public final LinearLayout contentLayout;

    private JmCommonFragmentBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static JmCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmCommonFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(2131494405, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmCommonFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any failure message names this ID.
            id = 2131302419;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root itself is the content layout, so no lookup is done for it and it cannot be
            // reported missing. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // Passed twice: once as the root returned by getRoot and once as contentLayout.
            return new JmCommonFragmentBinding(contentLayout, recyclerView, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
