/*
 * Binds a ConstraintLayout-rooted layout to a linear layout, two text views and a ViewFlipper, the
 * view that shows one child at a time. The inflate overloads produce the view tree and pass it to
 * bind. bind checks all four children in order before the private constructor runs, and throws if
 * any is absent. The finished binding is a fixed set of references that does not change.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 工作台通知楼层
 **/
public final class FloorWorkNoticeBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ViewFlipper flipper;

    /**
     * Reachable only from bind, which guarantees all four children were found.
     */
    private FloorWorkNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout linearLayout,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root rather than the parent.
        View root = inflater.inflate(2131493646, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkNoticeBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131301139;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131304006;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131304352;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131305054;
            // If several children are absent, the order of lookups decides which one is reported.
            // The flipper is checked last.
            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
            if (flipper == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout.
            return new FloorWorkNoticeBinding((ConstraintLayout) rootView, linearLayout, firstText, secondText,
                    flipper);
        }
        // Runs only after a break, with id holding the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
