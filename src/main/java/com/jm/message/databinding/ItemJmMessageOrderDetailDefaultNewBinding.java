/*
 * Binds a LinearLayout-rooted layout, holding its header through the nested
 * ItemJmMessageOrderItemHeaderNewBinding and four further children directly. Both inflate methods
 * inflate the layout and call bind, and bind also serves views inflated elsewhere. bind resolves
 * the header first and wraps it in the nested binding, then looks up the body, URL, name and price
 * views in that order. Any absent child ends the process with an exception naming its resource.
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

import com.jm.message.widget.AutoJumpUrlTextView;

public final class ItemJmMessageOrderDetailDefaultNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * Nested binding over the header child; the header's own views are reached through it.
     */
    @NonNull
    public final ItemJmMessageOrderItemHeaderNewBinding headerBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AutoJumpUrlTextView urlText;

    private ItemJmMessageOrderDetailDefaultNewBinding(@NonNull LinearLayout rootLayout, @NonNull ItemJmMessageOrderItemHeaderNewBinding headerBinding, @NonNull LinearLayout bodyLayout, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText) {
        this.rootLayout = rootLayout;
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
    public static ItemJmMessageOrderDetailDefaultNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefaultNewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is left to the next step, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131494024, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefaultNewBinding bind(@NonNull View rootView) {
        int id = 2131300851;
        // Kept as a plain View, since only the nested binding wrapping it is stored.
        View headerView = ViewBindings.findChildViewById(rootView, 2131300851);
        if (headerView != null) {
            // This runs before the body, URL, name and price lookups, so its result comes first
            // even if one of those is missing.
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
                            return new ItemJmMessageOrderDetailDefaultNewBinding((LinearLayout) rootView, headerBinding, bodyLayout, urlText, nameText, priceText);
                        }
                    }
                }
            }
        }
        // id still holds the ID of the lookup that failed; for example, a missing urlText gives
        // 2131304058.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
