/*
 * Maps an inflated layout onto typed view fields in the same way as the other bindings here.
 * inflate builds the tree and hands its root to bind. bind casts the root to ConstraintLayout and
 * looks up nine child views in a fixed order, and only a complete set reaches the private
 * constructor. A missing view raises NullPointerException naming that view's resource. The root
 * appears both as the private rootView behind getRoot and as the public contentRoot.
 */
package com.jm.jmsearch.databinding;

public final class FragmentSearchMsgLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind passes the cast root twice.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;
    @androidx.annotation.NonNull
    public final android.widget.TextView contentText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout containerLayout;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout leftLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rightLayout;

    /**
     * Reachable only from bind, which has checked every argument for null. The parameter order
     * differs from the field order, so a new view must be added in the same position here and in
     * bind's final call.
     */
    private FragmentSearchMsgLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentRoot, @androidx.annotation.NonNull android.widget.ImageView iconImage, @androidx.annotation.NonNull android.widget.RelativeLayout containerLayout, @androidx.annotation.NonNull android.widget.LinearLayout leftLayout, @androidx.annotation.NonNull android.widget.LinearLayout rightLayout, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView messageList, @androidx.annotation.NonNull android.widget.LinearLayout footerLayout, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView contentText, @androidx.annotation.NonNull android.widget.TextView actionText) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.messageList = messageList;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.actionText = actionText;
    }

    /**
     * Uses a null parent and no attaching, so layout attributes on the root are not turned into
     * LayoutParams.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchMsgLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchMsgLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams from parent without
        // attaching, which leaves attaching to the explicit step below.
        android.view.View root = inflater.inflate(2131493698, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchMsgLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException, before any
        // lookup.
        androidx.constraintlayout.widget.ConstraintLayout contentRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        int id;
        // Several of these ID values also occur in the base layout binding. Lookups search only
        // below this rootView, so each resolves to this layout's own view.
        id = 2131299217;
        // findChildViewById's generic result is cast at assignment, so a view of the wrong class
        // under this ID throws ClassCastException instead of yielding null.
        android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = 2131301080;
            android.widget.RelativeLayout containerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerLayout != null) {
                id = 2131301127;
                android.widget.LinearLayout leftLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (leftLayout != null) {
                    id = 2131302886;
                    android.widget.LinearLayout rightLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (rightLayout != null) {
                        id = 2131302898;
                        // Only the view is located here; no adapter or layout manager is set in
                        // this class.
                        androidx.recyclerview.widget.RecyclerView messageList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (messageList != null) {
                            id = 2131302911;
                            android.widget.LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (footerLayout != null) {
                                id = 2131304260;
                                android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = 2131304285;
                                    android.widget.TextView contentText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (contentText != null) {
                                        id = 2131304819;
                                        android.widget.TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (actionText != null) {
                                            // Runs only after all nine lookups succeeded.
                                            // contentRoot fills both the private root and the
                                            // public field.
                                            return new FragmentSearchMsgLayoutBinding(contentRoot, contentRoot, iconImage, containerLayout, leftLayout, rightLayout, messageList, footerLayout, titleText, contentText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the value set before the failed lookup. For example, if the first five
        // views are found but footerLayout is not, the message names footerLayout's resource
        // through getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout cast in bind, the same object as contentRoot.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
