/*
 * Gives typed access to the two views of the item_select_role layout, a check image and a name
 * label, inside a ConstraintLayout root. Either inflate path ends in bind, which checks both IDs
 * in order and throws naming the first one not found. An instance therefore exists only when both
 * views are present.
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

public final class ItemSelectRoleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSelectroleChecked;

    @NonNull
    public final TextView tvSelectroleRolename;

    /**
     * Private, so bind is the only way to create an instance and it never receives a null child.
     */
    private ItemSelectRoleBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSelectroleChecked, @NonNull TextView tvSelectroleRolename) {
        this.rootView = rootView;
        this.ivSelectroleChecked = ivSelectroleChecked;
        this.tvSelectroleRolename = tvSelectroleRolename;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attaching; the returned root is detached and carries no layout
     * parameters from its XML attributes.
     */
    @NonNull
    public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed for attaching, and the explicit addView below does that job, so
        // the tree is attached before bind checks its children.
        View root = inflater.inflate(R.layout.item_select_role, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectRoleBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it identifies the missing view
        // for the error message.
        int id;
        missingId: {
            // Checked first, so if both views are absent, the error names iv_selectrole_checked.
            id = R.id.iv_selectrole_checked;
            ImageView ivSelectroleChecked = (ImageView) rootView.findViewById(id);
            if (ivSelectroleChecked == null) {
                break missingId;
            }

            id = R.id.tv_selectrole_rolename;
            TextView tvSelectroleRolename = (TextView) rootView.findViewById(id);
            if (tvSelectroleRolename == null) {
                break missingId;
            }

            // The cast succeeds only if the layout root is a ConstraintLayout; otherwise a
            // ClassCastException is thrown.
            return new ItemSelectRoleBinding((ConstraintLayout) rootView, ivSelectroleChecked,
                    tvSelectroleRolename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
