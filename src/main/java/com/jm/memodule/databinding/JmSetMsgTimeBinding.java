/*
 * Binds a small layout whose root is a LinearLayout containing a RelativeLayout container and a
 * TextView for a time value. inflate loads the layout and passes its root to bind. bind reuses the
 * root as contentLayout, then looks up the two children by id, throwing with the first missing
 * id's name if either is absent.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmSetMsgTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView: bind assigns the root itself, cast to LinearLayout,
     * instead of looking it up.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout timeContainer;

    @NonNull
    public final TextView timeText;

    /**
     * Two parameters share the LinearLayout type, and bind passes the same view for both.
     */
    private JmSetMsgTimeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout timeContainer, @NonNull TextView timeText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.timeContainer = timeContainer;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JmSetMsgTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmSetMsgTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root by hand, so the parent's layout params still
        // apply. attachToParent true requires a non-null parent.
        View root = inflater.inflate(2131494503, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmSetMsgTimeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // No id is assigned for this step because it cannot miss. A root that is not a
            // LinearLayout throws ClassCastException here, before either lookup runs.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = 2131303018;
            // findChildViewById searches below the root, not the root itself, which is why
            // contentLayout above takes the root directly and isn't looked up.
            RelativeLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeContainer == null) {
                break missingId;
            }

            id = 2131303019;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new JmSetMsgTimeBinding((LinearLayout) rootView, contentLayout, timeContainer,
                    timeText);
        }
        // Example: if timeContainer is found but timeText is not, id holds timeText's id, and the
        // message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
