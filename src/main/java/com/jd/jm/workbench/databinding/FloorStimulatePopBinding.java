/*
 * Binds one inflated layout: a LinearLayout root with a ConstraintLayout, a RecyclerView and a
 * title TextView beneath it. The inflate overloads build the tree from a fixed layout resource,
 * distinct from the one FloorStimulateBinding uses. bind resolves the three children by IDs of
 * their own before constructing the instance.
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

public final class FloorStimulatePopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    private FloorStimulatePopBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull ConstraintLayout contentLayout,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull TextView titleText) {
        // Fields are final and set once here, from views that bind has already confirmed are
        // non-null.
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
    public static FloorStimulatePopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorStimulatePopBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach stays false in the inflater call so the returned view is the layout root, not
        // parent. Attaching, if requested, happens next via addView and needs a non-null parent.
        View root = inflater.inflate(2131493628, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorStimulatePopBinding bind(@NonNull View rootView) {
        // Lookups are nested so each runs only after the previous one succeeded, and id is updated
        // first so it always names the view being checked.
        int id = 2131296885;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = 2131302735;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = 2131303651;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new FloorStimulatePopBinding((LinearLayout) rootView, contentLayout, recyclerView, titleText);
                }
            }
        }
        // Throws NullPointerException with the resource name of the first missing view; a layout
        // holding all three IDs never gets here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
