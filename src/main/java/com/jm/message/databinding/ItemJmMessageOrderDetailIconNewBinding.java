/*
 * Binds the views of a layout that embeds a second layout, and exposes that inner part as an
 * ItemJmMessageOrderItemHeaderNewBinding instead of a bare view. inflate creates the root and
 * delegates to bind. bind resolves each required view in turn, binds the nested layout as soon as
 * its view is found, and throws on the first view that is absent. Several lookups use the same IDs
 * as ItemJmMessageOrderDetailIconBinding, so the two layouts share those view IDs.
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
 * ItemJmMessageOrderDetailIconNew 布局的 View Binding 类
 */
public final class ItemJmMessageOrderDetailIconNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 圆角图片
     */
    @NonNull
    public final ShapeableImageView shapeableImage;

    /**
     * 头部视图绑定
     */
    @NonNull
    public final ItemJmMessageOrderItemHeaderNewBinding headerBinding;

    /**
     * Looked up by its own ID, separately from the view that headerBinding wraps.
     */
    @NonNull
    public final LinearLayout headerContainer;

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

    private ItemJmMessageOrderDetailIconNewBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView shapeableImage, @NonNull ItemJmMessageOrderItemHeaderNewBinding headerBinding,
            @NonNull LinearLayout headerContainer, @NonNull AutoJumpUrlTextView autoJumpUrlText,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.shapeableImage = shapeableImage;
        this.headerBinding = headerBinding;
        this.headerContainer = headerContainer;
        this.autoJumpUrlText = autoJumpUrlText;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only when attachToParent is true; a null parent
        // in that case fails at addView.
        View root = inflater.inflate(2131494028, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIconNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131299041;
            ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
            if (shapeableImage == null) {
                break missingId;
            }

            id = 2131300851;
            // Held as a plain View because only its existence is checked here; its children are
            // resolved by the nested bind call below.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups and throws its own exception if
            // one of its children is absent, so such an error names a view of the inner layout. It
            // also needs this view to be a ConstraintLayout, because that bind casts it.
            ItemJmMessageOrderItemHeaderNewBinding binding_headerBinding = ItemJmMessageOrderItemHeaderNewBinding.bind(headerBinding);

            id = 2131301660;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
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

            id = 2131304811;
            // Uses the same ID as thirdTextView in ItemJmMessageOrderDetailIconBinding, not the ID
            // of that class's secondTextView.
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            return new ItemJmMessageOrderDetailIconNewBinding((LinearLayout) rootView, shapeableImage,
                    binding_headerBinding, headerContainer, autoJumpUrlText, firstTextView,
                    secondTextView);
        }
        // id holds whichever ID was set just before the failing break, so the message names the
        // first absent view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
