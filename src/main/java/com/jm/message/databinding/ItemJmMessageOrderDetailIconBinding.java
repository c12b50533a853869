/*
 * Holds direct references to the views of one inflated layout, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind looks up seven
 * child views by resource ID in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. Otherwise it builds an instance whose final fields never change
 * afterwards. The root must be a LinearLayout, since bind casts it.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jm.message.widget.AutoJumpUrlTextView;

/**
 * ItemJmMessageOrderDetailIcon 布局的 View Binding 类
 */
public final class ItemJmMessageOrderDetailIconBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object that was passed to
     * bind.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 圆角图片
     */
    @NonNull
    public final ShapeableImageView shapeableImage;

    /**
     * 自动跳转链接文本
     */
    @NonNull
    public final AutoJumpUrlTextView autoJumpUrlText;

    /**
     * 第一个文本视图
     */
    @NonNull
    public final TextView firstTextView;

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
     * Declared as a plain View, so any view class under this ID satisfies the lookup.
     */
    @NonNull
    public final View separatorView;

    private ItemJmMessageOrderDetailIconBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView shapeableImage, @NonNull AutoJumpUrlTextView autoJumpUrlText,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull View separatorView) {
        this.rootLayout = rootLayout;
        this.shapeableImage = shapeableImage;
        this.autoJumpUrlText = autoJumpUrlText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always deferred to the next step, so attachToParent set to true with a null
        // parent fails at addView.
        View root = inflater.inflate(2131494025, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so when any break fires it still holds the ID
            // that failed; e.g. if 2131304101 is not found, id is 2131304101 and the message below
            // names that resource.
            id = 2131299041;
            ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            id = 2131304058;
            AutoJumpUrlTextView autoJumpUrlText = ViewBindings.findChildViewById(rootView, id);
            if (autoJumpUrlText == null) {
                break missingId;
            }

            id = 2131304101;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = 2131304431;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = 2131304811;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = 2131304825;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = 2131305029;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemJmMessageOrderDetailIconBinding((LinearLayout) rootView, shapeableImage,
                    autoJumpUrlText, firstTextView, secondTextView, thirdTextView, fourthTextView,
                    separatorView);
        }
        // Turns the last assigned ID into its resource name, so the exception says which view was
        // absent instead of printing the bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
