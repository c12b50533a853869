/*
 * Wraps one inflated auto-tip item in a ConstraintLayout root and holds typed references to its
 * two ImageViews and one TextView, so callers skip repeated view lookups. Both inflate overloads
 * end in bind, which resolves every child by ID before building the instance, so a binding either
 * holds all three views or is never created.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class ItemJmMttSearchAutoTipLayoutBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, whose return type narrows the interface's
     * View to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView searchContentBtn;

    @NonNull
    public final TextView searchContentText;

    @NonNull
    public final ImageView showItem;

    private ItemJmMttSearchAutoTipLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView searchContentBtn, @NonNull TextView searchContentText,
            @NonNull ImageView showItem) {
        this.rootView = rootView;
        this.searchContentBtn = searchContentBtn;
        this.searchContentText = searchContentText;
        this.showItem = showItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmMttSearchAutoTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped until a parent is supplied later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmMttSearchAutoTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the item root rather than the
        // parent, and bind gets the right view; attaching is then done by hand. If attachToParent
        // is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_jm_mtt_search_auto_tip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMttSearchAutoTipLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.search_content_btn;
            ImageView searchContentBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchContentBtn == null) {
                break missingId;
            }

            id = R.id.search_content_text;
            TextView searchContentText = ViewBindings.findChildViewById(rootView, id);
            if (searchContentText == null) {
                break missingId;
            }

            id = R.id.show_item;
            ImageView showItem = ViewBindings.findChildViewById(rootView, id);
            if (showItem == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ItemJmMttSearchAutoTipLayoutBinding((ConstraintLayout) rootView,
                    searchContentBtn, searchContentText, showItem);
        }
        // id still holds the lookup that failed; if search_content_text is absent, the name ends
        // in id/search_content_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
