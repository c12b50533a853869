/*
 * Wraps one inflated LinearLayout-rooted layout and exposes its six required children as public
 * final fields. inflate and inflateWithParent inflate the layout and pass the result to bind, and
 * bind can also be called on a view inflated elsewhere. bind checks each child in a fixed order
 * and returns a binding only when none is missing. Otherwise it throws a NullPointerException
 * carrying the resource name of the first ID it could not find.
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

public final class ItemJmMessageOrderDetailDefault1Binding implements ViewBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final AutoJumpUrlTextView urlText;

    private ItemJmMessageOrderDetailDefault1Binding(@NonNull LinearLayout rootLayout, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull View dividerView) {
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
    public static ItemJmMessageOrderDetailDefault1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefault1Binding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from it
        // without attaching. The explicit addView below does the attaching, and that needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131494022, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefault1Binding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id. If urlText and nameText are found but priceText
        // is null, id is 2131304431 and the message names that view.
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
                            // The divider is kept as a plain View with no cast, so a view of any
                            // type with this ID satisfies the check.
                            View dividerView = ViewBindings.findChildViewById(rootView, 2131305029);
                            if (dividerView != null) {
                                // rootView is cast without a check, so a root of another type
                                // throws ClassCastException here.
                                return new ItemJmMessageOrderDetailDefault1Binding((LinearLayout) rootView, urlText, nameText, priceText, countText, statusText, dividerView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
