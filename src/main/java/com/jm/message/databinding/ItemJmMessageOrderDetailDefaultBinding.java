/*
 * Gives typed access to the six required children of one inflated LinearLayout-rooted layout.
 * Callers get an instance either from inflate or inflateWithParent, which inflate the layout and
 * then delegate, or from bind on a view they already have. bind resolves the children one at a
 * time in a fixed order and builds the binding only after the last one succeeds. Any child that is
 * absent stops the process with a NullPointerException naming that child's resource.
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

public final class ItemJmMessageOrderDetailDefaultBinding implements ViewBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    /**
     * Private root, exposed only through getRoot as ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoJumpUrlTextView urlText;

    private ItemJmMessageOrderDetailDefaultBinding(@NonNull LinearLayout rootLayout, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull View dividerView) {
        this.rootLayout = rootLayout;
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
    public static ItemJmMessageOrderDetailDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefaultBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater itself; parent only supplies layout params.
        // The addView below attaches it, which fails on a null parent if attachToParent is true.
        View root = inflater.inflate(2131494021, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefaultBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the chain falls through it still holds the
        // failing ID. For instance, a missing countText leaves id at 2131304811 for the message.
        int id = 2131304058;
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
                            // No cast is applied to the divider, so any view type carrying this ID
                            // is accepted.
                            View dividerView = ViewBindings.findChildViewById(rootView, 2131305029);
                            if (dividerView != null) {
                                // Reached only when all six lookups succeed; the unchecked cast of
                                // rootView throws ClassCastException for a non-LinearLayout root.
                                return new ItemJmMessageOrderDetailDefaultBinding((LinearLayout) rootView, urlText, nameText, priceText, countText, statusText, dividerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
