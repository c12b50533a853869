/*
 * Holds typed references to an item layout whose root is a LinearLayout: a name label, an icon, a
 * RelativeLayout container and two further text views. inflate loads the layout and hands its root
 * to bind. bind looks up each child by id in a fixed order and either builds the instance through
 * the private constructor or throws, naming the first id it could not find. The root is kept only
 * in rootView and exposed through getRoot.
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

public final class JmPermissionSetItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Unlike rootView, this is a descendant found by id, so it is a separate view from the root.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * The constructor is private, so instances come only from bind, which passes only non-null
     * views. Three parameters share the TextView type, so swapping them in the call still compiles
     * but binds the wrong view.
     */
    private JmPermissionSetItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
            @NonNull ImageView iconImage, @NonNull RelativeLayout container,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmPermissionSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmPermissionSetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root by hand, which keeps the parent's layout
        // params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131494489, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmPermissionSetItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = 2131297797;
            // findChildViewById searches below rootView, not the root itself, and casts its result
            // to the assigned type. A view with the right id but the wrong class therefore throws
            // ClassCastException here.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.parent;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131303222;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups succeed, so a root of
            // another type is caught only when every id is present.
            return new JmPermissionSetItemBinding((LinearLayout) rootView, nameText, iconImage,
                    container, titleText, subtitleText);
        }
        // Example: if nameText, iconImage and container are found but titleText is missing, id
        // holds titleText's id, and the exception message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
