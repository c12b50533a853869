/*
 * Inflates and binds a detail layout whose root is a ConstraintLayout, exposing an icon, six
 * TextViews and the root itself as contentLayout. Callers either take the root unattached or have
 * inflate add it to a parent, and bind then resolves each child by id beneath that root. A missing
 * child triggers a NullPointerException naming its resource, and a root of another type makes the
 * casts in bind throw a ClassCastException.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LearnerCenterDetailLayoutBinding implements ViewBinding {
    /**
     * The inflated layout's own root view, unlike the merged bindings that keep a caller's parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, cast in bind rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    private LearnerCenterDetailLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ConstraintLayout contentLayout, @NonNull TextView footerText, @NonNull ImageView iconImage,
                                             @NonNull TextView labelText, @NonNull TextView noteText, @NonNull TextView subtitleText,
                                             @NonNull TextView titleText, @NonNull TextView valueText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.noteText = noteText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LearnerCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller has to add getRoot() to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LearnerCenterDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout parameters without adding
        // the view; the separate addView below does the attaching only when asked.
        View root = inflater.inflate(R.layout.learner_center_detail_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, since it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LearnerCenterDetailLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The id is set ahead of each lookup so that a break reports the first missing view; if
        // detail_icon_image is absent, the labels found before it are discarded and the message
        // names detail_icon_image.
        missingId: {
            id = R.id.detail_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Casts rootView itself rather than searching for a child, so a root that is not a
            // ConstraintLayout throws ClassCastException here, after footer text was already
            // found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.detail_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.detail_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.detail_note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.detail_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detail_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so rootView and contentLayout end up
            // referring to the same view.
            return new LearnerCenterDetailLayoutBinding((ConstraintLayout) rootView, contentLayout,
                    footerText, iconImage, labelText, noteText, subtitleText, titleText, valueText);
        }
        // Only reached after a break out of the labeled block, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
