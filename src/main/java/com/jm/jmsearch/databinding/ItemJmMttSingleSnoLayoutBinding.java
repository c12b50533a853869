/*
 * Binds one single-entry item layout, with a ConstraintLayout root holding an ImageView and two
 * TextViews. Inflating goes through bind, which looks up the three children by ID in a fixed order
 * and builds the binding only when all are present. Otherwise it throws with the name of the first
 * absent ID.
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

public final class ItemJmMttSingleSnoLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemIcon;

    @NonNull
    public final TextView titleImg;

    @NonNull
    public final TextView titleText;

    private ItemJmMttSingleSnoLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemIcon, @NonNull TextView titleImg, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.titleImg = titleImg;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmMttSingleSnoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmMttSingleSnoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater read the root's layout params. Passing false keeps the
        // returned view the item root, which is what bind needs. Manual attaching follows only
        // when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_jm_mtt_single_sno_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMttSingleSnoLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.item_icon;
            ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }

            id = R.id.title_img;
            TextView titleImg = ViewBindings.findChildViewById(rootView, id);
            if (titleImg == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast is the last check, so a wrong root type surfaces as ClassCastException only
            // when all three IDs resolved.
            return new ItemJmMttSingleSnoLayoutBinding((ConstraintLayout) rootView, itemIcon,
                    titleImg, titleText);
        }
        // Because id is reassigned before each lookup, it names the failing one. With item_icon
        // present and title_img missing, the message names title_img, and title_text is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
