/*
 * Binds the views of a layout whose root is a ConstraintLayout;
 * ItemJmMessageOrderDetailIconNewBinding reaches it by calling bind on the view it finds for its
 * header. bind resolves eight children by ID, each of them required. It either returns a fully
 * populated instance or throws, naming the first absent view. No field is reassigned after
 * construction, so a binding stays tied to the root it was built from.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ItemJmMessageOrderItemHeaderNew 布局的 View Binding 类
 */
public final class ItemJmMessageOrderItemHeaderNewBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 第一个文本视图
     */
    @NonNull
    public final TextView firstTextView;

    /**
     * 第一个图片视图
     */
    @NonNull
    public final ImageView firstImage;

    /**
     * 第二个图片视图
     */
    @NonNull
    public final ImageView secondImage;

    /**
     * Required like every other field; bind fails if no view with its ID exists below the root.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * 第二个文本视图
     */
    @NonNull
    public final TextView secondTextView;

    /**
     * 第三个文本视图
     */
    @NonNull
    public final TextView thirdTextView;

    /**
     * 第四个文本视图
     */
    @NonNull
    public final TextView fourthTextView;

    /**
     * 第五个文本视图
     */
    @NonNull
    public final TextView fifthTextView;

    private ItemJmMessageOrderItemHeaderNewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstTextView, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
            @NonNull LinearLayout infoLayout, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.infoLayout = infoLayout;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemJmMessageOrderItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderItemHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached from parent, then attached only when attachToParent is true; parent
        // must be non-null in that case.
        View root = inflater.inflate(2131494029, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderItemHeaderNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup first stores its ID in id, so a break leaves the failing ID behind for
            // the error message.
            id = 2131297460;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131299271;
            // findChildViewById is generic. If a view with this ID exists but is not an ImageView,
            // the assignment throws ClassCastException instead of taking the missing-view path.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131299418;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131301032;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131304218;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131304221;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131304270;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = 2131304496;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            // All eight children were found; the root cast fails with ClassCastException if the
            // inflated root is not a ConstraintLayout.
            return new ItemJmMessageOrderItemHeaderNewBinding((ConstraintLayout) rootView, firstTextView,
                    firstImage, secondImage, infoLayout, secondTextView, thirdTextView,
                    fourthTextView, fifthTextView);
        }
        // Resolves the numeric ID to its resource name for the message; the NullPointerException
        // signals a required view that the layout does not contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
