/*
 * Wraps one inflated layout whose root is a ConstraintLayout with a RecyclerView and two TextViews
 * below it. Both inflate overloads build the view tree from one fixed layout resource and pass it
 * to bind. bind finds each child by ID and either returns a filled instance or throws, naming the
 * first missing view.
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

public final class FloorQaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    private FloorQaBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull RecyclerView recyclerView,
                           @NonNull TextView titleText,
                           @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FloorQaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorQaBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root instead of
        // parent, and parent only supplies layout params. parent must be non-null when
        // attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(2131493614, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorQaBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one fails the exception reports that view's
        // ID rather than an earlier one.
        int id = 2131302340;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131304352;
                TextView contentText = ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    return new FloorQaBinding((ConstraintLayout) rootView, recyclerView, titleText, contentText);
                }
            }
        }
        // For example, if only the third lookup returns null, id still holds its ID and the
        // message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
