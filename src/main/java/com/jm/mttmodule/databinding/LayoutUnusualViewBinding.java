/*
 * Binds the thirteen child views of a ConstraintLayout-based notice layout, three Groups, a
 * Guideline, an image, seven TextViews and a nested ConstraintLayout, after merging the layout
 * into a caller's parent. inflate attaches the layout's views to the given parent and passes that
 * parent to bind, which resolves every child by id in a set order. If any lookup returns null,
 * bind throws a NullPointerException naming that id, so a returned binding always has all thirteen
 * references set. The parent is what getRoot hands back; no view of the layout's own is kept as a
 * root.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutUnusualViewBinding implements ViewBinding {
    /**
     * Holds the caller's parent when created through inflate, since the layout's views are merged
     * into it rather than wrapped by a new root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final Group groupThird;

    @NonNull
    public final Guideline guideline;

    /**
     * Resolved from R.id.image_right, so the layout must define its image under that id even
     * though the field is named image.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView hintText;

    /**
     * A ConstraintLayout found as a child by R.id.container, separate from rootView.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView footerText;

    private LayoutUnusualViewBinding(@NonNull View rootView, @NonNull Group groupFirst,
                                     @NonNull Group groupSecond, @NonNull Group groupThird, @NonNull Guideline guideline,
                                     @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText,
                                     @NonNull TextView detailText, @NonNull TextView noteText, @NonNull TextView actionText,
                                     @NonNull TextView hintText, @NonNull ConstraintLayout container,
                                     @NonNull TextView footerText) {
        this.rootView = rootView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.groupThird = groupThird;
        this.guideline = guideline;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.container = container;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUnusualViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in the order of the statements below and stop at the first null; because id
        // is set just before each search, the exception reports exactly that view. For example, if
        // all views up to hint_text are present but container is absent, id ends as R.id.container
        // and footer_text is never looked up.
        missingId: {
            id = R.id.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.group_second;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = R.id.group_third;
            Group groupThird = ViewBindings.findChildViewById(rootView, id);
            if (groupThird == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // The id used here is image_right while the field and parameter are called image.
            id = R.id.image_right;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Looked up by R.id.container like any other child, so it must sit below rootView to
            // be found.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new LayoutUnusualViewBinding(rootView, groupFirst, groupSecond, groupThird, guideline,
                    image, titleText, subtitleText, detailText, noteText, actionText, hintText, container,
                    footerText);
        }
        // Runs only after a break; the returned name has the form package:id/entry and is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutUnusualViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // A null parent is rejected here with the message "parent" before any inflation.
        Objects.requireNonNull(parent, "parent");
        // The layout's views are attached to parent by this call, so bind searches parent, not a
        // separately returned view.
        inflater.inflate(R.layout.layout_unusual_view, parent);
        return LayoutUnusualViewBinding.bind(parent);
    }
}
