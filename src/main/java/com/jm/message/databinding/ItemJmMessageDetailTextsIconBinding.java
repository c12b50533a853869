/*
 * Binds the children of one inflated layout to typed fields, so callers can reach them without
 * doing their own lookups. inflate and inflateWithParent inflate the layout and end in bind, and
 * bind can also take a view that was inflated elsewhere. bind looks up seven required children
 * under a FrameLayout root in a fixed order. It builds the object only when all of them are found,
 * and otherwise throws an exception naming the first one missing. An instance keeps no state
 * beyond these final view references.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemJmMessageDetailTextsIconBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final FrameLayout bodyLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    private ItemJmMessageDetailTextsIconBinding(@NonNull FrameLayout rootLayout, @NonNull RelativeLayout contentLayout, @NonNull FrameLayout bodyLayout, @NonNull LinearLayout headerLayout, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView timeView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.bodyLayout = bodyLayout;
        this.headerLayout = headerLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemJmMessageDetailTextsIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageDetailTextsIconBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only to build the root's
        // layout params. Attaching happens in the step below, which calls addView on parent, so
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(2131494020, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageDetailTextsIconBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so the throw at the end names the
        // first child that was not found. For example, if contentLayout and bodyLayout are found
        // but headerLayout is null, id is 2131297575 when the message is built.
        int id = 2131296679;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296679);
        if (contentLayout != null) {
            id = 2131296928;
            FrameLayout bodyLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131296928);
            if (bodyLayout != null) {
                id = 2131297575;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297575);
                if (headerLayout != null) {
                    id = R.id.icon;
                    // This is the only lookup whose ID comes from the imported constraintlayout R
                    // class rather than a literal.
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                    if (iconView != null) {
                        id = 2131301658;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, 2131301658);
                        if (titleView != null) {
                            id = 2131301659;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131301659);
                            if (subtitleView != null) {
                                id = 2131304428;
                                TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, 2131304428);
                                if (timeView != null) {
                                    // The unchecked cast throws ClassCastException if the root is
                                    // not a FrameLayout, even when every child was found.
                                    return new ItemJmMessageDetailTextsIconBinding((FrameLayout) rootView, contentLayout, bodyLayout, headerLayout, iconView, titleView, subtitleView, timeView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
