/*
 * Inflates and binds a FrameLayout-rooted layout holding four ImageViews, two TextViews and a
 * LinearLayout container found by id beneath the root. The no-parent inflate leaves the root
 * detached, while the three-argument form can add it to a given parent before binding. bind
 * resolves each child in a fixed order and throws a NullPointerException for the first id that
 * returns null, and casting the root to FrameLayout throws a ClassCastException if the layout's
 * root is another type.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LiveAppointmentViewBinding implements ViewBinding {
    /**
     * The layout's own root, typed as FrameLayout for getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A LinearLayout child located by R.id.live_container, distinct from the FrameLayout root.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private LiveAppointmentViewBinding(@NonNull FrameLayout rootView,
                                       @NonNull LinearLayout container, @NonNull ImageView iconFirst, @NonNull ImageView iconFourth,
                                       @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull TextView subtitleText,
                                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.iconFirst = iconFirst;
        this.iconFourth = iconFourth;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveAppointmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveAppointmentViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that parent only supplies layout parameters;
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.live_appointment_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveAppointmentViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run icon_first, icon_fourth, icon_second, icon_third, then the container and the
        // two texts, stopping at the first null; since id is set before each search, a missing
        // icon_second leaves id at R.id.icon_second while icon_third and later views are never
        // searched.
        missingId: {
            id = R.id.icon_first;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_fourth;
            ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
            if (iconFourth == null) {
                break missingId;
            }

            id = R.id.icon_second;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.icon_third;
            ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
            if (iconThird == null) {
                break missingId;
            }

            id = R.id.live_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.live_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.live_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all seven children are found, so a missing
            // child is reported before a wrong root type would be.
            return new LiveAppointmentViewBinding((FrameLayout) rootView, container, iconFirst, iconFourth,
                    iconSecond, iconThird, subtitleText, titleText);
        }
        // Only executes after a break, converting the stored id to its package:id/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
