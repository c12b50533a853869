/*
 * Binds the three views of the item_select_dd_staus layout, two images and one label, to typed
 * fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each
 * child by ID in declaration order. bind returns a new instance only when all three are present;
 * otherwise it throws, naming the first one that is missing.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.login.R;

public final class ItemSelectDdStausBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDdStatus;

    @NonNull
    public final ImageView ivDdStatusChecked;

    @NonNull
    public final TextView tvDdStatus;

    /**
     * Private, so every instance comes from bind with all three children already confirmed
     * non-null.
     */
    private ItemSelectDdStausBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDdStatus, @NonNull ImageView ivDdStatusChecked,
            @NonNull TextView tvDdStatus) {
        this.rootView = rootView;
        this.ivDdStatus = ivDdStatus;
        this.ivDdStatusChecked = ivDdStatusChecked;
        this.tvDdStatus = tvDdStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates without a parent and without attaching, so the root stays detached and its
     * layout_* attributes are not applied until a container gives it parameters.
     */
    @NonNull
    public static ItemSelectDdStausBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectDdStausBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters. Attaching happens
        // through addView when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_select_dd_staus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectDdStausBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id at that view's ID and breaks here to the throw. For
        // example, if only tv_dd_status is missing, both image checks pass and the message names
        // tv_dd_status.
        missingId: {
            id = R.id.iv_dd_status;
            ImageView ivDdStatus = (ImageView) rootView.findViewById(id);
            if (ivDdStatus == null) {
                break missingId;
            }

            id = R.id.iv_dd_status_checked;
            ImageView ivDdStatusChecked = (ImageView) rootView.findViewById(id);
            if (ivDdStatusChecked == null) {
                break missingId;
            }

            id = R.id.tv_dd_status;
            TextView tvDdStatus = (TextView) rootView.findViewById(id);
            if (tvDdStatus == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of another type surfaces
            // as a ClassCastException, not as the missing-view error.
            return new ItemSelectDdStausBinding((ConstraintLayout) rootView, ivDdStatus,
                    ivDdStatusChecked, tvDdStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
