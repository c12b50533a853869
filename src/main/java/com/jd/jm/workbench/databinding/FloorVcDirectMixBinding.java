/*
 * Wraps one inflated layout whose LinearLayout root holds two FrameLayouts, an ImageView, three
 * LinearLayouts, a TabLayout, a TextView and a ViewPager2. The inflate overloads build the tree
 * from a fixed layout resource and hand it to bind, which resolves the nine children by ID in a
 * fixed nested order. An instance is built only when every lookup succeeds; the first one that
 * fails ends the chain and throws with that view's resource name. Callers then read the views
 * through the final public fields.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FloorVcDirectMixBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * firstFrame and secondFrame are both FrameLayouts, told apart only by the IDs bind uses for
     * them.
     */
    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final ImageView iconImage;

    /**
     * leftLayout, centerLayout and rightLayout are three LinearLayouts, resolved fourth, fifth and
     * sixth in bind.
     */
    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout centerLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * A Material Components TabLayout, which bind requires just like the plain views.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    /**
     * An AndroidX ViewPager2, resolved last, so its absence is reported only after the other eight
     * views are found.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so bind is the only way to obtain an instance and every argument has already passed
     * its null check.
     */
    private FloorVcDirectMixBinding(@NonNull LinearLayout rootLayout,
                                    @NonNull FrameLayout firstFrame,
                                    @NonNull FrameLayout secondFrame,
                                    @NonNull ImageView iconImage,
                                    @NonNull LinearLayout leftLayout,
                                    @NonNull LinearLayout centerLayout,
                                    @NonNull LinearLayout rightLayout,
                                    @NonNull TabLayout tabLayout,
                                    @NonNull TextView titleText,
                                    @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FloorVcDirectMixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorVcDirectMixBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is false so the inflater returns the LinearLayout root instead of parent. If
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(2131493629, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorVcDirectMixBinding bind(@NonNull View rootView) {
        // id is set before every lookup so the throw at the end reports the ID that was actually
        // missing.
        int id = 2131298281;
        FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
        if (firstFrame != null) {
            id = 2131298301;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame != null) {
                id = 2131299220;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = 2131301029;
                    LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                    if (leftLayout != null) {
                        id = 2131301082;
                        LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (centerLayout != null) {
                            id = 2131301200;
                            LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                            if (rightLayout != null) {
                                id = 2131303413;
                                // The found view is cast to TabLayout on assignment, so a child of
                                // another class with this ID throws ClassCastException rather than
                                // reaching the null check.
                                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                if (tabLayout != null) {
                                    id = 2131303942;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = 2131305187;
                                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            // Requires the root to be a LinearLayout; the cast
                                            // runs only after all nine lookups succeed.
                                            return new FloorVcDirectMixBinding((LinearLayout) rootView,
                                                    firstFrame,
                                                    secondFrame,
                                                    iconImage,
                                                    leftLayout,
                                                    centerLayout,
                                                    rightLayout,
                                                    tabLayout,
                                                    titleText,
                                                    viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the two frames and the image resolve but leftLayout is absent, id holds
        // the fourth ID and the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
