/*
 * Maps a layout with an image and two text views onto typed fields. inflate builds the tree and
 * passes the root to bind. bind looks up the three views in order and builds an instance only when
 * all are found; otherwise it throws NullPointerException naming the first missing view's
 * resource.
 */
package com.jm.jmsearch.databinding;

public final class ItemAiSearchBestRecAnswerLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * Private and reached only from bind, so every argument has already been checked for null.
     */
    private ItemAiSearchBestRecAnswerLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView iconImage, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView contentText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentText = contentText;
    }

    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecAnswerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached with parent for LayoutParams, then attaches only when attachToParent is
     * true; parent must then be non-null.
     */
    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecAnswerLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131493968, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemAiSearchBestRecAnswerLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id holds the ID of the lookup in progress so the throw can name the missing view.
        int id;
        id = 2131299110;
        android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = 2131303944;
            android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131303945;
                android.widget.TextView contentText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed;
                    // another root class throws ClassCastException here.
                    return new ItemAiSearchBestRecAnswerLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, iconImage, titleText, contentText);
                }
            }
        }
        // For example, if iconImage and titleText are found but contentText is not, id holds the
        // third value set, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
