/*
 * Binds a layout whose root is a LinearLayout to two image views and a text label. Both inflate
 * overloads create the view and defer to bind, which looks up each child in turn, throws with the
 * first missing id, and otherwise builds the binding. The binding holds final references only and
 * keeps no other state.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkOperateItemBinding implements ViewBinding {
    /**
     * The root, returned through getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView label;

    private FloorWorkOperateItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull TextView label) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkOperateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must add getRoot() to a container, and the root's
        // layout size attributes apply only then.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkOperateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the return value is the item root
        // and not parent.
        View root = inflater.inflate(2131493648, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkOperateItemBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            // The two icon lookups come before the label. A layout lacking both icons reports only
            // the first icon's id.
            id = 2131299067;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131299069;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131303892;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout; another root type throws ClassCastException.
            return new FloorWorkOperateItemBinding((LinearLayout) rootView, firstIcon, secondIcon, label);
        }
        // Reached only through a break from one of the three lookups.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
