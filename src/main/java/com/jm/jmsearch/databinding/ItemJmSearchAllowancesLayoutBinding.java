/*
 * Binds an allowance item whose ConstraintLayout root holds one ImageView and four TextViews,
 * three of them for an amount, a percent and a unit. Callers either inflate through this class or
 * pass an existing root to bind. bind checks the five children in a fixed order and stops at the
 * first gap, so a partially filled binding cannot exist. Each field stays fixed to the view found
 * at bind time.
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

public final class ItemJmSearchAllowancesLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView defaultText;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final TextView textDefaultAmount;

    @NonNull
    public final TextView textDefaultPercent;

    @NonNull
    public final TextView textDefaultUnit;

    private ItemJmSearchAllowancesLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView defaultText, @NonNull ImageView iconImg,
            @NonNull TextView textDefaultAmount, @NonNull TextView textDefaultPercent,
            @NonNull TextView textDefaultUnit) {
        this.rootView = rootView;
        this.defaultText = defaultText;
        this.iconImg = iconImg;
        this.textDefaultAmount = textDefaultAmount;
        this.textDefaultPercent = textDefaultPercent;
        this.textDefaultUnit = textDefaultUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJmSearchAllowancesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards with a null parent and no attachment; the root's layout_ attributes are
        // therefore ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmSearchAllowancesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so bind receives the item root itself. A true attachToParent
        // needs a non-null parent, or the following addView throws.
        View root = inflater.inflate(R.layout.item_jm_search_allowances_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmSearchAllowancesLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its ID.
        int id;
        missingId: {
            // Lookups run in this order, and id is overwritten before each one so the failure
            // branch can name it.
            id = R.id.default_text;
            TextView defaultText = ViewBindings.findChildViewById(rootView, id);
            if (defaultText == null) {
                break missingId;
            }

            id = R.id.icon_img;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.text_default_amount;
            TextView textDefaultAmount = ViewBindings.findChildViewById(rootView, id);
            if (textDefaultAmount == null) {
                break missingId;
            }

            // Example: if text_default_percent is missing, the earlier three lookups have already
            // succeeded, id now holds text_default_percent, and text_default_unit is never
            // checked.
            id = R.id.text_default_percent;
            TextView textDefaultPercent = ViewBindings.findChildViewById(rootView, id);
            if (textDefaultPercent == null) {
                break missingId;
            }

            id = R.id.text_default_unit;
            TextView textDefaultUnit = ViewBindings.findChildViewById(rootView, id);
            if (textDefaultUnit == null) {
                break missingId;
            }

            // All five children were found. The root cast runs here, so a non-ConstraintLayout
            // root throws ClassCastException after the lookups.
            return new ItemJmSearchAllowancesLayoutBinding((ConstraintLayout) rootView,
                    defaultText, iconImg, textDefaultAmount, textDefaultPercent, textDefaultUnit);
        }
        // getResourceName turns the failing integer ID into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
