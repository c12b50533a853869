/*
 * Maps a layout with an image and three text views onto typed fields. inflate builds the tree and
 * passes the root to bind. bind looks up the four views in a fixed order and calls the private
 * constructor only when every lookup succeeds. The root is cast to ConstraintLayout only at that
 * point, and it is what getRoot returns.
 */
package com.jm.jmsearch.databinding;

public final class ItemAiSearchBestRecFunctionLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Private; bind is the only caller, and it passes only non-null views, in this parameter order
     * rather than the field order.
     */
    private ItemAiSearchBestRecFunctionLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView iconImage, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView descriptionText, @androidx.annotation.NonNull android.widget.TextView actionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    /**
     * Uses a null parent and no attaching, so layout attributes on the root are not applied as
     * LayoutParams.
     */
    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecFunctionLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecFunctionLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so the explicit addView below is the only
        // attach.
        android.view.View root = inflater.inflate(2131493969, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecFunctionLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id keeps the value of the current lookup, so the throw below can report which view was
        // missing.
        int id;
        id = 2131299240;
        // findChildViewById's result is cast to the declared type at assignment; a view of another
        // class under this ID throws ClassCastException instead of yielding null.
        android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = 2131303979;
            android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131304159;
                android.widget.TextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (descriptionText != null) {
                    id = 2131304160;
                    android.widget.TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (actionText != null) {
                        // The root cast happens only after all four lookups succeed; a root that
                        // is not a ConstraintLayout throws ClassCastException here.
                        return new ItemAiSearchBestRecFunctionLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, iconImage, titleText, descriptionText, actionText);
                    }
                }
            }
        }
        // For example, if the first three views are found but actionText is not, id holds the last
        // value set, and getResourceName puts that resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root cast in bind, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
