/*
 * Maps a layout with two looked-up views onto typed fields. inflate builds the tree and bind finds
 * a FrameLayout and an AtmosphereLinearLayout under the root. The root is cast to ConstraintLayout
 * only inside the constructor call, after both lookups succeed, and a missing view raises
 * NullPointerException naming its resource.
 */
package com.jm.jmsearch.databinding;

public final class FragmentSearchResultNewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final com.jm.jmsearch.view.AtmosphereLinearLayout atmosphereLayout;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameContainer;

    private FragmentSearchResultNewBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.FrameLayout frameContainer, @androidx.annotation.NonNull com.jm.jmsearch.view.AtmosphereLinearLayout atmosphereLayout) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.atmosphereLayout = atmosphereLayout;
    }

    @androidx.annotation.NonNull
    public static FragmentSearchResultNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView after an unattached inflate.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchResultNewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131493700, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchResultNewBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // id keeps the value of the current lookup so the throw can name whichever view was
        // missing.
        id = 2131298354;
        android.widget.FrameLayout frameContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (frameContainer != null) {
            id = 2131302894;
            com.jm.jmsearch.view.AtmosphereLinearLayout atmosphereLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (atmosphereLayout != null) {
                // The root is cast only after both lookups, so a root that is not a
                // ConstraintLayout surfaces here as ClassCastException.
                return new FragmentSearchResultNewBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, frameContainer, atmosphereLayout);
            }
        }
        // For example, if frameContainer is found but atmosphereLayout is not, id holds the second
        // value and the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
