/*
 * Binds a layout with a RelativeLayout root by collecting eleven required child views, two of them
 * custom text view classes, into an immutable holder. Either inflate overload inflates the layout
 * and passes the root to bind; bind searches for each child in a fixed order and returns the
 * holder only when all are found. A missing child ends the search at once and that child's
 * resource name goes into the exception message, so callers never receive a partly filled binding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvono.view.DrawCenterTextView;
import com.ixvono.view.MarqueeText;

/**
 * Binding for a live comment screen; two fields use custom view classes from the
 * com.ixvono.view package, so the layout's elements must be exactly those classes.
 */
public final class FragmentLearningCenterLiveCommentBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to that class; another root type fails
     * with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final ImageView iconView;

    /**
     * Declared as DrawCenterTextView, so the lookup's generic cast fails if the view with this id
     * is a plain TextView.
     */
    @NonNull
    public final DrawCenterTextView commentText;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final TextView titleText;

    /**
     * Same rule for MarqueeText: the layout element must be that class or a subclass of it.
     */
    @NonNull
    public final MarqueeText marqueeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Only bind calls this, after all eleven lookups succeed; arguments are positional, so several
     * TextView and layout parameters of equal type can be swapped without a compile error.
     */
    private FragmentLearningCenterLiveCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout firstLinearLayout,
            @NonNull ImageView iconView, @NonNull DrawCenterTextView commentText, @NonNull RecyclerView commentList,
            @NonNull TextView titleText, @NonNull MarqueeText marqueeText, @NonNull TextView countText,
            @NonNull ConstraintLayout bottomLayout,
            @NonNull RelativeLayout topLayout, @NonNull RelativeLayout overlayLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.iconView = iconView;
        this.commentText = commentText;
        this.commentList = commentList;
        this.titleText = titleText;
        this.marqueeText = marqueeText;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.topLayout = topLayout;
        this.overlayLayout = overlayLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLearningCenterLiveCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLearningCenterLiveCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters; attachToRoot stays false so the
        // inflater returns the layout's own root, and the view is added to parent below when
        // requested.
        View root = inflater.inflate(2131493673, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLearningCenterLiveCommentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves this block and skips the return, so control reaches the throw with id
        // still holding the child that was not found.
        missingId: {
            // This id comes from the R class imported from the constraint layout library instead
            // of a numeric literal; it is handled like the others, including in the error message.
            id = R.id.content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131298798;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = 2131299072;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131301655;
            // The generic lookup casts to DrawCenterTextView here; a wrong element type throws
            // ClassCastException instead of taking the missing-view path.
            DrawCenterTextView commentText = ViewBindings.findChildViewById(rootView, id);
            if (commentText == null) {
                break missingId;
            }

            id = 2131302406;
            RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = 2131303819;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131303821;
            MarqueeText marqueeText = ViewBindings.findChildViewById(rootView, id);
            if (marqueeText == null) {
                break missingId;
            }

            id = 2131303888;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131305097;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131305099;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131305143;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the root is cast to RelativeLayout
            // here.
            return new FragmentLearningCenterLiveCommentBinding((RelativeLayout) rootView,
                    contentLayout, firstLinearLayout, iconView, commentText, commentList,
                    titleText, marqueeText, countText, bottomLayout,
                    topLayout, overlayLayout);
        }
        // getResourceName yields the package:type/entry name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
