/*
 * Wraps one inflated layout with a LinearLayout root that holds a ConstraintLayout, a RecyclerView
 * and a TextView. inflate creates the tree from a fixed layout resource and passes it to bind.
 * bind resolves the three children by ID in order, returns an instance only when all are found,
 * and otherwise throws with the missing view's name.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorStimulateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private FloorStimulateBinding(@NonNull LinearLayout rootLayout,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FloorStimulateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorStimulateBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Not attached during inflation, so the layout root is returned. A true attachToParent
        // then calls addView on parent, which must be non-null.
        View root = inflater.inflate(2131493627, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorStimulateBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so a failure reports the first view that is absent.
        int id = 2131296884;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = 2131302734;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131303650;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root must be a LinearLayout for this cast to succeed.
                    return new FloorStimulateBinding((LinearLayout) rootView, contentLayout, recyclerView, titleText);
                }
            }
        }
        // For example, when contentLayout and recyclerView exist but titleText does not, the
        // message names the third ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
