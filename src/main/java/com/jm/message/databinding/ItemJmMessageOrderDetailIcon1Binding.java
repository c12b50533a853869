/*
 * Gives typed access to the seven required children of one inflated LinearLayout-rooted layout,
 * including a Material ShapeableImageView. inflate and inflateWithParent inflate the layout and
 * then call bind, which also accepts a view inflated elsewhere. bind looks up the children in a
 * fixed order, starting with the image, and creates the binding only when every lookup succeeds.
 * The first lookup that returns null stops the process with a NullPointerException carrying that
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

public final class ItemJmMessageOrderDetailIcon1Binding implements ViewBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final View dividerView;
    /**
     * Typed as ShapeableImageView, so the cast in bind throws ClassCastException unless the view
     * at this ID is that class or a subclass.
     */
    @NonNull
    public final ShapeableImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoJumpUrlTextView urlText;

    private ItemJmMessageOrderDetailIcon1Binding(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView iconImage, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.urlText = urlText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1Binding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, with parent used for layout params. The addView below
        // does the attaching, which throws on a null parent if attachToParent is true.
        View root = inflater.inflate(2131494026, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailIcon1Binding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the message names the first missing child. If the
        // image and URL views are found but nameText is null, id is 2131304101 when the throw
        // runs.
        int id = 2131299041;
        ShapeableImageView iconImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131299041);
        if (iconImage != null) {
            id = 2131304058;
            AutoJumpUrlTextView urlText = (AutoJumpUrlTextView) ViewBindings.findChildViewById(rootView, 2131304058);
            if (urlText != null) {
                id = 2131304101;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131304101);
                if (nameText != null) {
                    id = 2131304431;
                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131304431);
                    if (priceText != null) {
                        id = 2131304811;
                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131304811);
                        if (countText != null) {
                            id = 2131304825;
                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131304825);
                            if (statusText != null) {
                                id = 2131305029;
                                View dividerView = ViewBindings.findChildViewById(rootView, 2131305029);
                                if (dividerView != null) {
                                    // All seven children were found; rootView is still cast
                                    // without a check and must be a LinearLayout.
                                    return new ItemJmMessageOrderDetailIcon1Binding((LinearLayout) rootView, iconImage, urlText, nameText, priceText, countText, statusText, dividerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolving the name through getResources makes the error show the ID's resource name
        // rather than the raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
