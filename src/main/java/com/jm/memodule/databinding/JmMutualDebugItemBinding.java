/*
 * Wraps one inflated item layout whose root is a RelativeLayout and keeps typed references to its
 * title, icon, subtitle and content views, so callers don't need repeated lookups. Both inflate
 * overloads load the layout and pass its root to bind, and bind can also be given an existing view
 * directly. bind finds each child by id in a fixed order, then builds the instance through the
 * private constructor, or throws naming the first view it could not find. Every reference is fixed
 * at construction and points into the same view tree that getRoot returns.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmMutualDebugItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This is the same object as rootView: bind passes the root, cast to RelativeLayout, for both,
     * so container and getRoot() always return one view.
     */
    @NonNull
    public final RelativeLayout container;

    private JmMutualDebugItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
            @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull LinearLayout contentLayout, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmMutualDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmMutualDebugItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false even when attaching, so the parent
        // still supplies layout params, and the explicit addView does the attaching. Passing true
        // with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(2131494486, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmMutualDebugItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = 2131296554;
            // findChildViewById searches the root's descendants, not the root itself. Its generic
            // result is cast to the declared type, so a view with this id but a different class
            // fails with ClassCastException, not the missing-view error.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131298396;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131301985;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // This id comes from a library R class instead of a literal, but it is looked up the
            // same way.
            id = R.id.parent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root of the wrong type
            // shows up as ClassCastException only when all ids exist.
            RelativeLayout container = (RelativeLayout) rootView;

            return new JmMutualDebugItemBinding((RelativeLayout) rootView, titleText, iconImage,
                    subtitleText, contentLayout, container);
        }
        // Example: if titleText is found but iconImage is not, id still holds the icon's id, and
        // the message ends with that id's full name in package:type/entry form. Only the first
        // missing view in the lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
