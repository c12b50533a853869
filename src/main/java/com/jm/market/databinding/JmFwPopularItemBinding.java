/*
 * Binds the jm_fw_popular_item layout, whose root is a ConstraintLayout, to seven typed fields: a
 * SequenceIconView, an ImageView and five TextViews. inflate builds the layout and calls bind.
 * bind resolves each view by a fixed ID in order and then either constructs the binding or throws
 * an exception that names the first missing view.
 */
package com.jm.market.databinding;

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

import com.jm.market.R;
import com.jm.ui.widget.SequenceIconView;

/**
 * 功能描述：The type Jm fw popular item binding.
 */
public final class JmFwPopularItemBinding implements ViewBinding {
    /**
     * Root of the inflated item; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The dis full image type.
     */
    @NonNull
    public final SequenceIconView disFullImageType;
    /**
     * The jm popular imageview.
     */
    @NonNull
    public final ImageView jmPopularImageview;
    /**
     * The textview 34.
     */
    @NonNull
    public final TextView textview34;
    /**
     * The textview 35.
     */
    @NonNull
    public final TextView textview35;
    /**
     * The textview 36.
     */
    @NonNull
    public final TextView textview36;
    /**
     * The textview 37.
     */
    @NonNull
    public final TextView textview37;
    /**
     * The textview 38.
     */
    @NonNull
    public final TextView textview38;

    /**
     * Only bind calls this, after checking every argument for null; the constructor stores them as
     * given.
     */
    private JmFwPopularItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SequenceIconView disFullImageType,
            @NonNull ImageView jmPopularImageview, @NonNull TextView textview34,
            @NonNull TextView textview35, @NonNull TextView textview36,
            @NonNull TextView textview37, @NonNull TextView textview38) {
        this.rootView = rootView;
        this.disFullImageType = disFullImageType;
        this.jmPopularImageview = jmPopularImageview;
        this.textview34 = textview34;
        this.textview35 = textview35;
        this.textview36 = textview36;
        this.textview37 = textview37;
        this.textview38 = textview38;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate jm fw popular item binding.
     *
     * @param inflater the inflater
     * @return the jm fw popular item binding
     */
    @NonNull
    public static JmFwPopularItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root gets no container layout params and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate jm fw popular item binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the jm fw popular item binding
     */
    @NonNull
    public static JmFwPopularItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for that
        // parent while still returning the root itself.
        View root = inflater.inflate(R.layout.jm_fw_popular_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is invoked on it.
            parent.addView(root);
        }
        // Binding comes after any attach, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }

    /**
     * Bind jm fw popular item binding.
     *
     * @param rootView the root view
     * @return the jm fw popular item binding
     */
    @NonNull
    public static JmFwPopularItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it holding the ID that was not found.
        int id;
        missingId: {
            // Lookups proceed in this order and stop at the first null, which decides the ID named
            // in the error.
            id = 2131298648;
            // The result type follows the variable, so a view under this ID that is not a
            // SequenceIconView throws ClassCastException instead of breaking.
            SequenceIconView disFullImageType = ViewBindings.findChildViewById(rootView, id);
            if (disFullImageType == null) {
                break missingId;
            }
            id = 2131299041;
            ImageView jm_popular_imageview = ViewBindings.findChildViewById(rootView, id);
            if (jm_popular_imageview == null) {
                break missingId;
            }
            id = 2131304380;
            TextView textview_34 = ViewBindings.findChildViewById(rootView, id);
            if (textview_34 == null) {
                break missingId;
            }
            id = 2131304488;
            TextView textview_35 = ViewBindings.findChildViewById(rootView, id);
            if (textview_35 == null) {
                break missingId;
            }
            id = 2131304593;
            TextView textview_36 = ViewBindings.findChildViewById(rootView, id);
            if (textview_36 == null) {
                break missingId;
            }
            id = 2131304694;
            TextView textview_37 = ViewBindings.findChildViewById(rootView, id);
            if (textview_37 == null) {
                break missingId;
            }
            id = 2131304870;
            TextView textview_38 = ViewBindings.findChildViewById(rootView, id);
            if (textview_38 == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root cast assumes a
            // ConstraintLayout.
            return new JmFwPopularItemBinding((ConstraintLayout) rootView, disFullImageType,
                    jm_popular_imageview, textview_34, textview_35, textview_36, textview_37,
                    textview_38);
        }
        // getResourceName turns the failing ID into a readable resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing keeps the rule that a returned binding has no null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
