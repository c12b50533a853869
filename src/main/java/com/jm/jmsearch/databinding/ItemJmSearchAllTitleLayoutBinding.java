/*
 * Gives typed access to a title row whose ConstraintLayout root holds three TextViews under
 * camel-case IDs. The one-argument inflate forwards a null parent. The three-argument form
 * inflates without attaching, optionally adds the root to parent, and hands it to bind, which
 * either returns a complete binding or throws.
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

public final class ItemJmSearchAllTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView searchCountText;

    @NonNull
    public final TextView titleText;

    private ItemJmSearchAllTitleLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView leftText, @NonNull TextView searchCountText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.searchCountText = searchCountText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmSearchAllTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmSearchAllTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false so the inflater returns the item root rather than parent.
        // When attachToParent is true with a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_jm_search_all_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmSearchAllTitleLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.leftText;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.searchCountText;
            TextView searchCountText = ViewBindings.findChildViewById(rootView, id);
            if (searchCountText == null) {
                break missingId;
            }

            // The resource ID is R.id.titleText, not a snake-case name, so the error message would
            // end in id/titleText.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The cast to ConstraintLayout
            // assumes the layout's root type.
            return new ItemJmSearchAllTitleLayoutBinding((ConstraintLayout) rootView, leftText,
                    searchCountText, titleText);
        }
        // The message uses the full resource name of the last ID tried, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
