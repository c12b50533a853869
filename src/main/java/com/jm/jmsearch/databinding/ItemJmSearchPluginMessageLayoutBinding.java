/*
 * Binds a message item under a ConstraintLayout root holding an ImageView, a RadiusCardView and a
 * TextView. clRoot is the root itself rather than a looked-up child, so it is the same object
 * getRoot returns. Every instance is built by bind, which casts the root first and then resolves
 * the three child IDs in order.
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
import com.jm.ui.view.RadiusCardView;

public final class ItemJmSearchPluginMessageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, taken from the root cast in bind.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final RadiusCardView headView;

    @NonNull
    public final TextView titleText;

    private ItemJmSearchPluginMessageLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView itemIcon,
            @NonNull RadiusCardView headView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.itemIcon = itemIcon;
        this.headView = headView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmSearchPluginMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmSearchPluginMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the item root that bind expects. Attaching by hand
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_jm_search_plugin_message_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmSearchPluginMessageLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type throws ClassCastException
            // before a missing child could be reported.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.head_view;
            // The lookup is typed to RadiusCardView, so a head_view of a different class fails
            // with a ClassCastException at this assignment.
            RadiusCardView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemJmSearchPluginMessageLayoutBinding((ConstraintLayout) rootView, clRoot,
                    itemIcon, headView, titleText);
        }
        // id holds whichever of item_icon, head_view or title_text was tried last, which is the
        // one that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
