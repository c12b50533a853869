/*
 * Binds a hot-word item made of three TextViews under a ConstraintLayout root. hotWordRoot is not
 * looked up by ID but is the root view itself, so it and getRoot() refer to the same object.
 * Inflation always goes through bind, which fails on the first absent child.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class ItemJmSearchHotWordLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView index;

    @NonNull
    public final TextView tvHotWordText;

    @NonNull
    public final TextView tvHotWordTips;

    /**
     * Holds the same object as rootView. Changes made through either reference affect the same
     * view.
     */
    @NonNull
    public final ConstraintLayout hotWordRoot;

    private ItemJmSearchHotWordLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView index, @NonNull TextView tvHotWordText,
            @NonNull TextView tvHotWordTips, @NonNull ConstraintLayout hotWordRoot) {
        this.rootView = rootView;
        this.index = index;
        this.tvHotWordText = tvHotWordText;
        this.tvHotWordTips = tvHotWordTips;
        this.hotWordRoot = hotWordRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmSearchHotWordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with no parent and no attachment; the caller places getRoot() in a container
        // later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmSearchHotWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the item root. The manual addView below then
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_jm_search_hot_word_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmSearchHotWordLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The ID is simply named index. Like the others, it is searched only among the root's
            // descendants.
            id = R.id.index;
            TextView index = ViewBindings.findChildViewById(rootView, id);
            if (index == null) {
                break missingId;
            }

            id = R.id.tv_hot_word_text;
            TextView tvHotWordText = ViewBindings.findChildViewById(rootView, id);
            if (tvHotWordText == null) {
                break missingId;
            }

            id = R.id.tv_hot_word_tips;
            TextView tvHotWordTips = ViewBindings.findChildViewById(rootView, id);
            if (tvHotWordTips == null) {
                break missingId;
            }

            // No lookup happens here. The root is cast, and the cast throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            ConstraintLayout hotWordRoot = (ConstraintLayout) rootView;
            return new ItemJmSearchHotWordLayoutBinding((ConstraintLayout) rootView, index,
                    tvHotWordText, tvHotWordTips, hotWordRoot);
        }
        // Reached only by a break, with id naming the first of the three lookups that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
