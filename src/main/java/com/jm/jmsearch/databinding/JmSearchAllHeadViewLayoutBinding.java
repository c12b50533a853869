/*
 * Wraps the root view of the search page's head layout, which exposes no child views, so the
 * binding only holds and returns that root. Instances come from bind on an existing view or from
 * inflate, which builds the layout and attaches it itself.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.jmsearch.R;

/**
 * JmSearchAllHeadViewLayoutBinding Class file 综合搜索页头部
 *
 */
public final class JmSearchAllHeadViewLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private JmSearchAllHeadViewLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static JmSearchAllHeadViewLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new JmSearchAllHeadViewLayoutBinding(rootView);
    }

    @NonNull
    public static JmSearchAllHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmSearchAllHeadViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

        // Inflates with attachToRoot false so the inflater returns the layout root and not the
        // parent; attaching is then done by addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.jm_search_all_head_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
