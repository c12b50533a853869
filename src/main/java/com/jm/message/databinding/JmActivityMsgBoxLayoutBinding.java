/*
 * Binds the views of a screen layout made of two RelativeLayouts, a TabLayout and a ViewPagerFixed
 * under a LinearLayout root. Callers either inflate it or pass an inflated root to bind. bind
 * requires all four children and throws, naming the first one that is absent.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.message.widget.ViewPagerFixed;

/**
 * JmActivityMsgBoxLayout 布局的 View Binding 类
 */
public final class JmActivityMsgBoxLayoutBinding implements ViewBinding {
    /**
     * Same object as the rootView given to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * 第一个布局
     */
    @NonNull
    public final RelativeLayout firstLayout;

    /**
     * 第二个布局
     */
    @NonNull
    public final RelativeLayout secondLayout;

    /**
     * 标签布局
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * 页面切换容器
     */
    @NonNull
    public final ViewPagerFixed viewPager;

    private JmActivityMsgBoxLayoutBinding(@NonNull LinearLayout rootLayout,
            @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
            @NonNull TabLayout tabLayout, @NonNull ViewPagerFixed viewPager) {
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static JmActivityMsgBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JmActivityMsgBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater; the root is added manually afterwards,
        // so true with a null parent fails at addView.
        View root = inflater.inflate(2131494401, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JmActivityMsgBoxLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131301686;
            RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            // Lookups run in this order, so when several views are absent only the first one in
            // this sequence is reported.
            id = 2131303413;
            RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = 2131303415;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131305251;
            // Generic lookup: a view with this ID that is not a ViewPagerFixed causes
            // ClassCastException at this assignment.
            ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new JmActivityMsgBoxLayoutBinding((LinearLayout) rootView, firstLayout,
                    secondLayout, tabLayout, viewPager);
        }
        // Reached only through a break; id holds the ID of the view that was not found, and
        // getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
