/*
 * Gives typed access to fourteen required views of the jm_fw_note layout, whose root is a
 * LinearLayout. Inflation through either inflate overload ends in bind. bind looks up each view
 * below the root by a fixed ID, in a fixed order, and either builds the binding from all of them
 * or throws on the first one it cannot find. The private constructor only copies the references it
 * is given, so the non-null guarantee of the public fields rests on bind.
 */
package com.jm.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.market.R;

/**
 * 功能描述：The type Jm fw note binding.
 */
public final class JmFwNoteBinding implements ViewBinding {
    /**
     * Root view of the layout; it is kept private and returned by getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The Dish_page_broadcast linearlayout.
     */
    @NonNull
    public final ConstraintLayout dishPageBroadcastLinearlayout;
    /**
     * The Dish_page_broadcast constraintlayout 2.
     */
    @NonNull
    public final Group dishPageBroadcastConstraintlayout2;
    /**
     * The Dish_page_broadcast constraintlayout 3.
     */
    @NonNull
    public final Group dishPageBroadcastConstraintlayout3;
    /**
     * The Guideline 1.
     */
    @NonNull
    public final Guideline guideline1;
    /**
     * The Guideline 2.
     */
    @NonNull
    public final Guideline guideline2;
    /**
     * The Textview 28.
     */
    @NonNull
    public final ImageView textview28;
    /**
     * The Textview 29.
     */
    @NonNull
    public final ImageView textview29;
    /**
     * The Textview 32.
     */
    @NonNull
    public final ImageView textview32;
    /**
     * The Textview 33.
     */
    @NonNull
    public final ImageView textview33;
    /**
     * The Viewflipper broadcast.
     */
    @NonNull
    public final LinearLayout viewflipperBroadcast;
    /**
     * The Textview 30.
     */
    @NonNull
    public final TextView textview30;
    /**
     * The Textview 31.
     */
    @NonNull
    public final TextView textview31;
    /**
     * The Viewflipper 3.
     */
    @NonNull
    public final ViewFlipper viewflipper3;

    /**
     * Parameters arrive in the exact order bind passes them, and several neighbours share a type
     * (four ImageViews, three TextViews), so reordering on one side only would compile and
     * silently swap views.
     */
    private JmFwNoteBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout dishPageBroadcastLinearlayout,
            @NonNull Group dishPageBroadcastConstraintlayout2,
            @NonNull Group dishPageBroadcastConstraintlayout3, @NonNull Guideline guideline1,
            @NonNull Guideline guideline2, @NonNull ImageView textview28,
            @NonNull ImageView textview29,
            @NonNull ImageView textview32, @NonNull ImageView textview33,
            @NonNull LinearLayout viewflipperBroadcast,
            @NonNull TextView textview30, @NonNull TextView textview31,
            @NonNull TextView textview22, @NonNull ViewFlipper viewflipper3) {
        this.rootView = rootView;
        this.dishPageBroadcastLinearlayout = dishPageBroadcastLinearlayout;
        this.dishPageBroadcastConstraintlayout2 = dishPageBroadcastConstraintlayout2;
        this.dishPageBroadcastConstraintlayout3 = dishPageBroadcastConstraintlayout3;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.textview28 = textview28;
        this.textview29 = textview29;
        this.textview32 = textview32;
        this.textview33 = textview33;
        this.viewflipperBroadcast = viewflipperBroadcast;
        this.textview30 = textview30;
        this.textview31 = textview31;
        // textview22 is the final field declared after the constructor; Java still requires this
        // single assignment.
        this.textview22 = textview22;
        this.viewflipper3 = viewflipper3;
    }

    /**
     * The Textview 22.
     */
    @NonNull
    public final TextView textview22;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw note binding.
     *
     * @param inflater the inflater
     * @return the jm fw note binding
     */
    @NonNull
    public static JmFwNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw note binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw note binding
     */
    @NonNull
    public static JmFwNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so inflate returns the layout root
        // rather than the parent, and the parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.jm_fw_note, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        // Attaching happens before binding, so a bind failure leaves the root already added to the
        // parent.
        return bind(root);
    }

    /**
     * Bind jm fw note binding.
     *
     * @param rootView the root view
     * @return the jm fw note binding
     */
    @NonNull
    public static JmFwNoteBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so that, after a break, it identifies exactly which
        // required view was absent.
        int id;
        // Each null result leaves this block early and goes to the throw; the block's own path
        // ends in the return, so the throw is reached only through a break.
        missingId: {
            // First of fourteen lookups; the order below decides which missing view is reported
            // when several are absent.
            id = 2131296366;
            ConstraintLayout dish_page_broadcast_linearlayout = ViewBindings.findChildViewById(rootView, id);
            if (dish_page_broadcast_linearlayout == null) {
                break missingId;
            }
            id = 2131298412;
            // Group is a ConstraintLayout helper view, so it is found by ID like any other view
            // and must exist in the layout.
            Group dish_page_broadcast_constraintlayout_2 = ViewBindings.findChildViewById(rootView, id);
            if (dish_page_broadcast_constraintlayout_2 == null) {
                break missingId;
            }
            id = 2131298413;
            Group dish_page_broadcast_constraintlayout_3 = ViewBindings.findChildViewById(rootView, id);
            if (dish_page_broadcast_constraintlayout_3 == null) {
                break missingId;
            }
            id = 2131298556;
            Guideline guideline_1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline_1 == null) {
                break missingId;
            }
            id = 2131298557;
            Guideline guideline_2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline_2 == null) {
                break missingId;
            }
            id = 2131299095;
            // Looked up as an ImageView and held in the field textview28; textview29, textview32
            // and textview33 below are ImageViews as well.
            ImageView textview_28 = ViewBindings.findChildViewById(rootView, id);
            if (textview_28 == null) {
                break missingId;
            }
            id = 2131299096;
            ImageView textview_29 = ViewBindings.findChildViewById(rootView, id);
            if (textview_29 == null) {
                break missingId;
            }
            id = 2131299097;
            ImageView textview_32 = ViewBindings.findChildViewById(rootView, id);
            if (textview_32 == null) {
                break missingId;
            }
            id = 2131300740;
            ImageView textview_33 = ViewBindings.findChildViewById(rootView, id);
            if (textview_33 == null) {
                break missingId;
            }
            id = 2131301864;
            // Looked up as a LinearLayout and stored in viewflipperBroadcast; the ViewFlipper
            // field is viewflipper3, which is found last.
            LinearLayout viewflipper_broadcast = ViewBindings.findChildViewById(rootView, id);
            if (viewflipper_broadcast == null) {
                break missingId;
            }
            id = 2131303898;
            TextView textview_30 = ViewBindings.findChildViewById(rootView, id);
            if (textview_30 == null) {
                break missingId;
            }
            id = 2131303899;
            TextView textview_31 = ViewBindings.findChildViewById(rootView, id);
            if (textview_31 == null) {
                break missingId;
            }
            id = 2131303900;
            // The local textview_322 is passed to the constructor as textview22.
            TextView textview_322 = ViewBindings.findChildViewById(rootView, id);
            if (textview_322 == null) {
                break missingId;
            }
            id = 2131305054;
            ViewFlipper viewflipper_3 = ViewBindings.findChildViewById(rootView, id);
            if (viewflipper_3 == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root is cast to LinearLayout,
            // which throws ClassCastException for any other root type.
            return new JmFwNoteBinding((LinearLayout) rootView, dish_page_broadcast_linearlayout,
                    dish_page_broadcast_constraintlayout_2, dish_page_broadcast_constraintlayout_3, guideline_1,
                    guideline_2, textview_28, textview_29, textview_32, textview_33, viewflipper_broadcast,
                    textview_30, textview_31, textview_322, viewflipper_3);
        }
        // id still holds the ID of the failed lookup here; its resource name makes the message
        // point at the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here means a returned binding never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
