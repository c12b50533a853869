/*
 * Binds the views of layout_live_port_operate: a praise animation view, a stroke text view and a
 * divider under a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind
 * looks up the three children and casts the root to ConstraintLayout. A missing child ends binding
 * with a NullPointerException naming the first absent id.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.StrokeTextView;
import com.ixvono.view.bubble.HiPraiseAnimationView;

public final class LayoutLivePortOperateBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiPraiseAnimationView praiseAnimation;

    @NonNull
    public final View divider;

    @NonNull
    public final StrokeTextView strokeText;

    /**
     * The order is praiseAnimation, strokeText, divider, matching bind's lookups but not the field
     * order, where divider comes before strokeText.
     */
    private LayoutLivePortOperateBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull HiPraiseAnimationView praiseAnimation,
                                         @NonNull StrokeTextView strokeText,
                                         @NonNull View divider) {
        this.rootView = rootView;
        this.praiseAnimation = praiseAnimation;
        this.divider = divider;
        this.strokeText = strokeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLivePortOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLivePortOperateBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root; adding is done explicitly when
        // attachToParent is set, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_live_port_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLivePortOperateBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.praiseAnimation;
            HiPraiseAnimationView praiseAnimation = ViewBindings.findChildViewById(rootView, id);
            if (praiseAnimation == null) {
                break missingId;
            }

            id = R.id.strokeText;
            StrokeTextView strokeText = ViewBindings.findChildViewById(rootView, id);
            if (strokeText == null) {
                break missingId;
            }

            // The field divider is read from the id portDivider, so renaming that id requires a
            // change here.
            id = R.id.portDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast follows the lookups, so a missing child is reported before a root of the
            // wrong type.
            return new LayoutLivePortOperateBinding((ConstraintLayout) rootView, praiseAnimation,
                    strokeText, divider);
        }
        // Only a break reaches this point, so id always holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
