/*
 * Maps an inflated layout that contains a TabLayout and a ViewPager onto typed fields. inflate
 * builds the tree and passes the root to bind. bind looks up eight child views in order and builds
 * an instance only when every one is found; otherwise it throws NullPointerException naming the
 * missing view's resource. Unlike the other bindings here, the root is cast to ConstraintLayout in
 * the middle of the lookup chain rather than before it. The cast root is stored as both rootView
 * and contentLayout.
 */
package com.jm.jmsearch.databinding;

public final class FragmentSearchResultLayout2Binding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView actionText;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backgroundImage;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout headerLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout bodyLayout;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both parameters.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @androidx.annotation.NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Declared with the TabLayout class from com.jd.jmworkstation.view, so the view under its ID
     * must be that class or a subclass, or the lookup's assignment throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.jd.jmworkstation.view.TabLayout tabLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Private; bind is the only caller, and it passes only views it has checked for null.
     */
    private FragmentSearchResultLayout2Binding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull android.widget.ImageView backgroundImage, @androidx.annotation.NonNull android.widget.RelativeLayout headerLayout, @androidx.annotation.NonNull android.widget.LinearLayout bodyLayout, @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout, @androidx.annotation.NonNull com.jd.jmworkstation.view.TabLayout tabLayout, @androidx.annotation.NonNull android.widget.TextView titleText, @androidx.annotation.NonNull android.widget.TextView subtitleText, @androidx.annotation.NonNull android.widget.TextView actionText, @androidx.annotation.NonNull androidx.viewpager.widget.ViewPager viewPager) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.viewPager = viewPager;
    }

    /**
     * Delegates with no parent and no attaching, so the root's layout attributes are not applied
     * as LayoutParams.
     */
    @androidx.annotation.NonNull
    public static FragmentSearchResultLayout2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchResultLayout2Binding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent, if given, only supplies LayoutParams.
        android.view.View root = inflater.inflate(2131493699, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSearchResultLayout2Binding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // id tracks the lookup in progress so that the final throw can name the missing view.
        int id;
        id = 2131299217;
        android.widget.ImageView backgroundImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage != null) {
            id = 2131301080;
            android.widget.RelativeLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = 2131301127;
                android.widget.LinearLayout bodyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (bodyLayout != null) {
                    // The root is cast only after the first three lookups succeed. A root that is
                    // not a ConstraintLayout therefore gets ClassCastException here, while a
                    // missing earlier view still gets the NullPointerException below.
                    androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
                    id = 2131303420;
                    com.jd.jmworkstation.view.TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = 2131304260;
                        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131304285;
                            android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                id = 2131304819;
                                android.widget.TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (actionText != null) {
                                    id = 2131305254;
                                    androidx.viewpager.widget.ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (viewPager != null) {
                                        // contentLayout fills both the private root returned by
                                        // getRoot and the public contentLayout field.
                                        return new FragmentSearchResultLayout2Binding(contentLayout, backgroundImage, headerLayout, bodyLayout, contentLayout, tabLayout, titleText, subtitleText, actionText, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first six views are found but actionText is not, id holds the value
        // set just before that lookup, and getResourceName turns it into the name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the root cast in bind, the same object as contentLayout.
     */
    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
