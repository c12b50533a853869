/*
 * Gives typed access to a tab background, a TabLayout and a NoScrollViewPager that are merged into
 * a caller's parent view. inflate adds the layout's views to that parent, then bind finds each
 * child by id beneath it in a fixed order. A missing child stops the lookups and raises a
 * NullPointerException carrying that child's resource name, so no instance exists with a field
 * left unset.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.mttmodule.R;
import com.ixvono.view.NoScrollViewPager;

import java.util.Objects;

public final class LayoutTabViewpagerBinding implements ViewBinding {
    /**
     * The parent the three children live under, returned as-is by getRoot.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View tabBackground;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final NoScrollViewPager viewPager;

    private LayoutTabViewpagerBinding(@NonNull View rootView, @NonNull View tabBackground,
                                      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
        this.rootView = rootView;
        this.tabBackground = tabBackground;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTabViewpagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The id variable is reassigned ahead of each lookup so that, on a break, it still holds
        // the id that returned null; for example a missing view_pager leaves id at R.id.view_pager
        // after both earlier views were found.
        missingId: {
            id = R.id.tab_background;
            View tabBackground = ViewBindings.findChildViewById(rootView, id);
            if (tabBackground == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutTabViewpagerBinding(rootView, tabBackground, tabLayout, viewPager);
        }
        // getResourceName turns the integer id into a package:id/name string for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutTabViewpagerBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // Rejects a null parent up front, throwing with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // Inflating with a parent and no attach flag adds the views to parent, so bind has to
        // search parent to find them.
        inflater.inflate(R.layout.layout_tab_viewpager, parent);
        return LayoutTabViewpagerBinding.bind(parent);
    }
}
