/*
 * Binds a layout with a ConstraintLayout root holding a divider view, an inner ConstraintLayout
 * and two text views. inflate passes the inflated root to bind, which finds the four children in
 * order and builds an immutable holder; the first missing child aborts binding with an exception
 * naming its resource.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMttIntroductionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any element class with this id satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView bodyText;

    private FragmentMttIntroductionBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerView, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView bodyText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMttIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMttIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the layout's own root is returned for bind; parent
        // only contributes layout parameters and must be non-null if attachToParent is true.
        View root = inflater.inflate(2131493677, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMttIntroductionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Setting id before each lookup keeps the failing id available after a break.
            id = 2131297933;
            // No cast can fail on this lookup since the target type is View; only absence stops
            // binding.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131303158;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131303833;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131303892;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout top element; a different root type throws
            // ClassCastException.
            return new FragmentMttIntroductionBinding((ConstraintLayout) rootView, dividerView,
                    contentLayout, titleText, bodyText);
        }
        // Reached only via break; the message carries the resource name of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
