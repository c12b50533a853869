/*
 * Binds the views of the layout_live_land_small_operate resource to typed fields. inflate builds
 * the view tree from the layout and passes its root to bind. bind looks up seven children by id,
 * checks that each one is present, and casts the root to ConstraintLayout. The resulting object
 * keeps those references, so callers can reach the children without looking them up again. Binding
 * stops at the first missing id and throws a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutLiveLandSmallOperateBinding implements ViewBinding {
    /**
     * Held as a ConstraintLayout because bind casts the root to that type, so getRoot can return
     * it with no further cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters come in bind's lookup order (both images, the title, then the panels), not in
     * field declaration order. A new view must therefore take the same position here and at the
     * call in bind.
     */
    private LayoutLiveLandSmallOperateBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView firstImage, @NonNull ImageView secondImage,
                                              @NonNull TextView titleText, @NonNull RelativeLayout leftPanel,
                                              @NonNull View divider, @NonNull LinearLayout bottomBar, @NonNull RelativeLayout rightPanel) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.leftPanel = leftPanel;
        this.divider = divider;
        this.bottomBar = bottomBar;
        this.rightPanel = rightPanel;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveLandSmallOperateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is left detached for the caller to add, and no
        // parent-derived layout params are applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLiveLandSmallOperateBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than parent, while parent can still supply layout params. Attaching is done by hand
        // below. If attachToParent is true while parent is null, the addView call throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_live_land_small_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveLandSmallOperateBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Labeled block: a failed lookup breaks out while id still holds the view that was
        // missing. Lookups therefore run in this order, and only the first missing id is reported.
        // For example, if both secondImage and divider are absent, the error names secondImage.
        missingId: {
            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.leftPanel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.rightPanel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            // The cast runs after all seven lookups. A root that is not a ConstraintLayout fails
            // with a ClassCastException only when every child was found.
            return new LayoutLiveLandSmallOperateBinding((ConstraintLayout) rootView, firstImage,
                    secondImage, titleText, leftPanel, divider, bottomBar, rightPanel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
