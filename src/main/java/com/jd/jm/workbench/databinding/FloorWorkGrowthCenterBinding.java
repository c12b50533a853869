/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes seven child views (an
 * image, two linear layouts, a relative layout, a tab strip, a title text and a pager) as typed,
 * non-null fields. Callers either inflate a new copy through one of the two inflate overloads,
 * both of which end in bind, or call bind on a view they already hold. bind looks up every
 * required child first and runs the private constructor only after all were found. No instance can
 * therefore exist with a missing view, and no field changes after construction.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.ui.widget.WrapContentViewPager;

/**
 * 工作台成长中心楼层布局
 */
public final class FloorWorkGrowthCenterBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WrapContentViewPager viewPager;

    /**
     * Private so that every instance comes from bind, after each argument has passed its null
     * check.
     */
    private FloorWorkGrowthCenterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull RelativeLayout relativeLayout, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
            @NonNull WrapContentViewPager viewPager) {
        this.rootView = rootView;
        this.image = image;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.relativeLayout = relativeLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkGrowthCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build LayoutParams from, so layout size
        // attributes on the root are not applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkGrowthCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams that match it. attachToRoot
        // stays false and the add happens below, so inflate returns the inflated root rather than
        // the parent.
        View root = inflater.inflate(2131493643, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkGrowthCenterBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131298695;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131301096;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131301630;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131302487;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131303665;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131304350;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131305246;
            WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast assumes the bound view is a ConstraintLayout. Any other root type throws
            // ClassCastException here, after all children were found.
            return new FloorWorkGrowthCenterBinding((ConstraintLayout) rootView, image, firstLayout, secondLayout,
                    relativeLayout, tabLayout, titleText, viewPager);
        }
        // Reached only through a break, so id holds the first lookup that returned null.
        // getResourceName turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
