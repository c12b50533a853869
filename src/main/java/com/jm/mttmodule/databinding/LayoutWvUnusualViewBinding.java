/*
 * Binds the twelve child views of a notice layout variant with an image on each side, two Groups,
 * a Guideline, six TextViews and a LinearLayout container, merged into a caller's parent. inflate
 * attaches the layout's views to that parent and then calls bind on it, which resolves each child
 * by id in order. The first lookup that comes back null ends the search and produces a
 * NullPointerException with that id's resource name, so a returned binding has every field set.
 * Several fields are resolved from ids whose names differ from the field names.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutWvUnusualViewBinding implements ViewBinding {
    /**
     * The parent into which inflate merged the layout; getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final TextView titleText;

    /**
     * Comes from R.id.wv_subtitle_text, not subtitle_text.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView actionText;

    /**
     * Comes from R.id.footer_text, so the text found under that id is exposed under the name
     * hintText.
     */
    @NonNull
    public final TextView hintText;

    /**
     * A LinearLayout located by R.id.wv_container among the children of rootView.
     */
    @NonNull
    public final LinearLayout container;

    private LayoutWvUnusualViewBinding(@NonNull View rootView, @NonNull Group groupFirst,
                                       @NonNull Group groupSecond, @NonNull Guideline guideline, @NonNull ImageView imageLeft,
                                       @NonNull ImageView imageRight, @NonNull TextView titleText, @NonNull TextView subtitleText,
                                       @NonNull TextView detailText, @NonNull TextView noteText, @NonNull TextView actionText,
                                       @NonNull TextView hintText, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.guideline = guideline;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWvUnusualViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup first records its id so a break leaves id on the view that was missing; with
        // everything present up to action_text but no footer_text view, the exception names
        // footer_text and wv_container is not searched.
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

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.image_left;
            ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.wv_subtitle_text;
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

            // Unlike the other lookups, the id and the field name disagree here: the footer_text
            // id fills hintText.
            id = R.id.footer_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.wv_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Runs only once all twelve views were found.
            return new LayoutWvUnusualViewBinding(rootView, groupFirst, groupSecond, guideline, imageLeft,
                    imageRight, titleText, subtitleText, detailText, noteText, actionText, hintText, container);
        }
        // Reached only through a break; getResourceName converts the integer id into its
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutWvUnusualViewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // Throws with the message "parent" if parent is null, before inflating.
        Objects.requireNonNull(parent, "parent");
        // This overload attaches the inflated views to parent, which is why parent is what gets
        // bound.
        inflater.inflate(R.layout.layout_wv_unusual_view, parent);
        return LayoutWvUnusualViewBinding.bind(parent);
    }
}
