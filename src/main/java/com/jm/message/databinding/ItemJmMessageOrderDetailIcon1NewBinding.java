/*
 * Binds a LinearLayout-rooted layout with a ShapeableImageView, a header held through the nested
 * ItemJmMessageOrderItemHeaderNewBinding, and four other children. inflate and inflateWithParent
 * inflate the layout and pass it to bind, which also accepts a view inflated elsewhere. bind
 * checks the image first, then finds the header and wraps it, then looks up the remaining views in
 * order. It returns only when all of them are present, and otherwise throws with the first missing
 * view's resource name.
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

public final class ItemJmMessageOrderDetailIcon1NewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * Nested binding over the header child; this class stores no direct reference to the header
     * view itself.
     */
    @NonNull
    public final ItemJmMessageOrderItemHeaderNewBinding headerBinding;
    @NonNull
    public final ShapeableImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AutoJumpUrlTextView urlText;

    /**
     * Parameters come in a different order from the field declarations, with the image before the
     * header binding. The call in bind follows this order, so changing one requires changing the
     * other.
     */
    private ItemJmMessageOrderDetailIcon1NewBinding(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView iconImage, @NonNull ItemJmMessageOrderItemHeaderNewBinding headerBinding, @NonNull LinearLayout bodyLayout, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.headerBinding = headerBinding;
        this.bodyLayout = bodyLayout;
        this.urlText = urlText;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1NewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1NewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the next step attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131494027, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1NewBinding bind(@NonNull View rootView) {
        // id always names the current lookup. If the image is found but the header is not, id is
        // 2131300851 when the exception is built.
        int id = 2131299041;
        ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131299041);
        if (iconImage != null) {
            id = 2131300851;
            View headerView = ViewBindings.findChildViewById(rootView, 2131300851);
            if (headerView != null) {
                // The nested bind runs after the image check but before the body, URL, name and
                // price lookups, so its outcome comes before any of those is checked.
                ItemJmMessageOrderItemHeaderNewBinding headerBinding = ItemJmMessageOrderItemHeaderNewBinding.bind(headerView);
                id = 2131301660;
                LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131301660);
                if (bodyLayout != null) {
                    id = 2131304058;
                    AutoJumpUrlTextView urlText = (AutoJumpUrlTextView) ViewBindings.findChildViewById(rootView, 2131304058);
                    if (urlText != null) {
                        id = 2131304101;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131304101);
                        if (nameText != null) {
                            id = 2131304811;
                            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131304811);
                            if (priceText != null) {
                                return new ItemJmMessageOrderDetailIcon1NewBinding((LinearLayout) rootView, iconImage, headerBinding, bodyLayout, urlText, nameText, priceText);
                            }
                        }
                    }
                }
            }
        }
        // Reached from any null lookup; id holds that lookup's ID, turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
