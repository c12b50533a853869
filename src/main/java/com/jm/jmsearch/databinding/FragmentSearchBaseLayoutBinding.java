/*
 * Turns a layout resource into an object holding typed references to the views inside it, so
 * callers work with fields instead of repeated lookups. Both inflate overloads build the view tree
 * and pass its root to bind. bind casts the root to ConstraintLayout, looks up sixteen child views
 * by ID in a fixed order, and calls the private constructor only when all of them are found, so an
 * instance always has every field set. The root is stored twice: as the private rootView returned
 * by getRoot, and as the public contentRoot. Callers that inflated the tree themselves can call
 * bind directly.
 */
package com.jm.jmsearch.databinding;

public final class FragmentSearchBaseLayoutBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    /**
     * Holds the same object as contentRoot, because bind passes the cast root for both constructor
     * parameters; it is exposed only through getRoot.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout toolbarLayout;
    /**
     * Holds the same object as rootView, so a change made through either reference shows in both.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentRoot;
    @androidx.annotation.NonNull
    public final android.widget.TextView countText;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout topLinearLayout;
    /**
     * Only the view is located here; this class sets no adapter or layout manager on it.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout emptyLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout filterLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout footerLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView leftImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView rightImage;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout secondLinearLayout;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout listHeaderLayout;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed bind's null check. The parameter order differs from the field order, so a new view
     * has to go in the matching position both here and in bind's final call.
     */
    private FragmentSearchBaseLayoutBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentRoot, @androidx.annotation.NonNull android.widget.LinearLayout topLinearLayout, @androidx.annotation.NonNull android.widget.LinearLayout secondLinearLayout, @androidx.annotation.NonNull android.widget.ImageView imageView, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView leftImage, @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView rightImage, @androidx.annotation.NonNull android.widget.RelativeLayout toolbarLayout, @androidx.annotation.NonNull android.widget.LinearLayout listHeaderLayout, @androidx.annotation.NonNull android.widget.LinearLayout emptyLayout, @androidx.annotation.NonNull android.widget.LinearLayout filterLayout, @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @androidx.annotation.NonNull android.widget.LinearLayout footerLayout, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView subtitleText, @androidx.annotation.NonNull android.widget.TextView countText, @androidx.annotation.NonNull android.widget.TextView statusText, @androidx.annotation.NonNull android.widget.TextView actionText) {
        this.rootView = rootView;
        this.contentRoot = contentRoot;
        this.topLinearLayout = topLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.imageView = imageView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.toolbarLayout = toolbarLayout;
        this.listHeaderLayout = listHeaderLayout;
        this.emptyLayout = emptyLayout;
        this.filterLayout = filterLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root's layout attributes are
     * therefore not turned into LayoutParams by any container, and the root is left unattached.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchBaseLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchBaseLayoutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build LayoutParams from the root's layout
        // attributes. The false argument stops the inflater from attaching the root, so attaching
        // happens at most once, in the step below.
        android.view.View root = inflater.inflate(2131493697, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. addView appends the root after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view still throws even though the root may
        // already be inside parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchBaseLayoutBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException and no lookup runs.
        androidx.constraintlayout.widget.ConstraintLayout contentRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        // id always holds the ID of the lookup in progress, so when the chain stops, the throw at
        // the end can name the view that was not found.
        int id;
        id = 2131298251;
        // findChildViewById searches under rootView and returns null when no view has that ID. Its
        // generic result is cast at assignment, so a view of another class under that ID throws
        // ClassCastException rather than giving null. Each nested if stops at the first null, and
        // later views are not looked up.
        android.widget.LinearLayout topLinearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (topLinearLayout != null) {
            id = 2131298253;
            android.widget.LinearLayout secondLinearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout != null) {
                id = 2131299217;
                android.widget.ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131299368;
                    androidx.appcompat.widget.AppCompatImageView leftImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (leftImage != null) {
                        id = 2131299468;
                        androidx.appcompat.widget.AppCompatImageView rightImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (rightImage != null) {
                            id = 2131301080;
                            android.widget.RelativeLayout toolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (toolbarLayout != null) {
                                id = 2131301127;
                                android.widget.LinearLayout listHeaderLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (listHeaderLayout != null) {
                                    id = 2131301720;
                                    android.widget.LinearLayout emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (emptyLayout != null) {
                                        id = 2131302886;
                                        android.widget.LinearLayout filterLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (filterLayout != null) {
                                            id = 2131302898;
                                            // The ID values used here also appear in the other
                                            // bindings in this package. Each lookup searches only
                                            // below the rootView passed in, so the same ID names a
                                            // different view in each layout.
                                            androidx.recyclerview.widget.RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = 2131302911;
                                                android.widget.LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (footerLayout != null) {
                                                    id = 2131304260;
                                                    android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = 2131304285;
                                                        android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = 2131304431;
                                                            android.widget.TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (countText != null) {
                                                                id = 2131304677;
                                                                android.widget.TextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (statusText != null) {
                                                                    id = 2131304819;
                                                                    android.widget.TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (actionText != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null. contentRoot fills both the private root
                                                                        // and the public field of the same name.
                                                                        return new FragmentSearchBaseLayoutBinding(contentRoot, contentRoot, topLinearLayout, secondLinearLayout, imageView, leftImage, rightImage, toolbarLayout, listHeaderLayout, emptyLayout, filterLayout, recyclerView, footerLayout, titleText, subtitleText, countText, statusText, actionText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. For example, if the first four views are found but
        // rightImage is not, id still holds the value set just before that lookup. getResourceName
        // turns that value into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout, so callers need no cast. The returned
     * object is the same one as contentRoot.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
