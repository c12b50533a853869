/*
 * Binds a LinearLayout-rooted layout and holds its header child through a nested
 * ItemJmMessageOrderItemHeaderNewBinding, plus four other views it stores directly. inflate and
 * inflateWithParent inflate the layout and hand it to bind. bind finds the header view and passes
 * it to the nested binding's bind, then checks the remaining children in order. It returns only
 * when all of them are present, and otherwise throws with the resource name of the first missing
 * view.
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

public final class ItemJmMessageOrderDetailDefault1NewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bodyLayout;
    /**
     * Holds the nested binding built from the header child; no field of this class points into the
     * header directly.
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

    private ItemJmMessageOrderDetailDefault1NewBinding(@NonNull LinearLayout rootLayout, @NonNull ItemJmMessageOrderItemHeaderNewBinding headerBinding, @NonNull LinearLayout bodyLayout, @NonNull AutoJumpUrlTextView urlText, @NonNull TextView nameText, @NonNull TextView priceText) {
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
    public static ItemJmMessageOrderDetailDefault1NewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefault1NewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params; the following step does the attaching
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131494023, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJmMessageOrderDetailDefault1NewBinding bind(@NonNull View rootView) {
        int id = 2131300851;
        // Looked up as a plain View because only the nested binding built from it is stored.
        View headerView = ViewBindings.findChildViewById(rootView, 2131300851);
        if (headerView != null) {
            // The nested bind runs before the remaining lookups, so its outcome comes first even
            // when a later child is missing.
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
                            return new ItemJmMessageOrderDetailDefault1NewBinding((LinearLayout) rootView, headerBinding, bodyLayout, urlText, nameText, priceText);
                        }
                    }
                }
            }
        }
        // id names the lookup that returned null; for example, if the header is found but
        // bodyLayout is not, id is 2131301660 here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
