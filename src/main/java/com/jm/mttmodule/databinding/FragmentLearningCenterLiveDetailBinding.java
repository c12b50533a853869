/*
 * Binds a layout whose root is a NestedScrollView wrapping a ConstraintLayout with two text views.
 * inflate produces the root and hands it to bind, which looks up the three children in order and
 * returns an immutable holder, or throws naming the first id it cannot find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLearningCenterLiveDetailBinding implements ViewBinding {
    /**
     * bind casts the root to NestedScrollView, so the layout's top element must be one.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private FragmentLearningCenterLiveDetailBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearningCenterLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearningCenterLiveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters here; attaching happens below, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131493674, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearningCenterLiveDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // id is updated before each lookup so that a break leaves the failing id in place for
            // the message at the end.
            id = 2131297812;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131304099;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131304100;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // All three lookups succeeded; the arguments follow the constructor's order, where
            // firstText and secondText share a type and could be swapped without a compile error.
            return new FragmentLearningCenterLiveDetailBinding((NestedScrollView) rootView, contentLayout,
                    firstText, secondText);
        }
        // Only a break reaches here; the numeric id is turned into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
