/*
 * Binds a RecyclerView and two labels from the layout_pick_dd_status layout under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which finds each child by
 * ID in declaration order. It returns an instance only if all three are present, and otherwise
 * throws with the missing view's resource name. The fields are plain references; no adapter,
 * layout manager or listener is set up here.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.login.R;

public final class LayoutPickDdStatusBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only located by bind; nothing in this class gives it an adapter or a layout manager, so the
     * caller must attach both before any rows appear.
     */
    @NonNull
    public final RecyclerView rvDdStatus;

    @NonNull
    public final TextView tvDdStatus;

    @NonNull
    public final TextView tvSwitchDdStatusCancel;

    private LayoutPickDdStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvDdStatus, @NonNull TextView tvDdStatus,
            @NonNull TextView tvSwitchDdStatusCancel) {
        this.rootView = rootView;
        this.rvDdStatus = rvDdStatus;
        this.tvDdStatus = tvDdStatus;
        this.tvSwitchDdStatusCancel = tvSwitchDdStatusCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPickDdStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because attaching is done through
     * addView on it after inflating.
     */
    @NonNull
    public static LayoutPickDdStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_pick_dd_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPickDdStatusBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress so that after a break the throw can name the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.rv_dd_status;
            RecyclerView rvDdStatus = (RecyclerView) rootView.findViewById(id);
            if (rvDdStatus == null) {
                break missingId;
            }

            // findViewById searches only rootView and its descendants, so this lookup is scoped to
            // the tree just inflated.
            id = R.id.tv_dd_status;
            TextView tvDdStatus = (TextView) rootView.findViewById(id);
            if (tvDdStatus == null) {
                break missingId;
            }

            // Checked last; its ID appears in the error only when the list and the title label
            // were both found.
            id = R.id.tv_switch_dd_status_cancel;
            TextView tvSwitchDdStatusCancel = (TextView) rootView.findViewById(id);
            if (tvSwitchDdStatusCancel == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all children pass, so a root of the
            // wrong type throws ClassCastException here.
            return new LayoutPickDdStatusBinding((ConstraintLayout) rootView, rvDdStatus,
                    tvDdStatus, tvSwitchDdStatusCancel);
        }
        // Converts the failing integer ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
