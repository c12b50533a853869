/*
 * Wraps one inflated layout whose ConstraintLayout root holds a RecyclerView and a title TextView.
 * inflate builds the tree from a fixed layout resource and passes it to bind. bind checks both
 * children by ID and either returns an instance or throws, naming the missing one.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorSettleInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private FloorSettleInBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull RecyclerView recyclerView,
                                 @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FloorSettleInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorSettleInBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root. A true attachToParent
        // then adds that root to parent, which must be non-null.
        View root = inflater.inflate(2131493616, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorSettleInBinding bind(@NonNull View rootView) {
        int id = 2131302338;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // The title is found through the title ID from the constraintlayout library's R class
            // rather than through a numeric literal.
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                return new FloorSettleInBinding((ConstraintLayout) rootView, recyclerView, titleText);
            }
        }
        // id is updated before each lookup, so a missing RecyclerView reports the first ID and a
        // missing title reports the title ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
