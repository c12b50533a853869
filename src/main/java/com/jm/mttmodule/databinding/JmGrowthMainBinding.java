/*
 * Binds a ThemeCoordinatorLayout-rooted screen with nine required children: a JmGrowthTopHeader, a
 * toolbar, a nested scrolling parent, a SmartRefreshLayout, a tab strip, a ViewPager, an avatar, a
 * title and a content LinearLayout. Inflating leads into bind, which looks each id up in order.
 * bind either returns a binding whose fields are all non-null or throws a NullPointerException
 * naming the first missing id. The toolbar, avatar and title ids match those in
 * JmGrowthComposeMainBinding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.view.TabLayout;
import com.obdanor.theme.widget.ThemeCoordinatorLayout;
import com.obdanor.theme.widget.ThemeImageView;
import com.obdanor.view.NestedScrollingParent2LayoutImpl;
import com.ixvono.growth.view.JmGrowthTopHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class JmGrowthMainBinding implements ViewBinding {
  @NonNull
  private final ThemeCoordinatorLayout rootView;

  /**
   * Custom header view. The layout must place a JmGrowthTopHeader, or a subclass, under this id,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final JmGrowthTopHeader headerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollingParent2LayoutImpl scrollLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ThemeImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind's checks are the only way to obtain an instance. All nine children are known
   * to be present.
   */
  private JmGrowthMainBinding(@NonNull ThemeCoordinatorLayout rootView,
      @NonNull JmGrowthTopHeader headerView, @NonNull LinearLayout contentLayout,
      @NonNull Toolbar toolbar, @NonNull NestedScrollingParent2LayoutImpl scrollLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ThemeImageView avatarImage, @NonNull TextView titleText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.scrollLayout = scrollLayout;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ThemeCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmGrowthMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmGrowthMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the inflated root that bind expects. The
    // parent is used only for layout params until the optional addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(2131494445, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmGrowthMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits this block early. Normal completion is only through the return
    // statement.
    missingId: {
      id = 2131300581;
      JmGrowthTopHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131301171;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The same id value is used for toolbar in JmGrowthComposeMainBinding. The same applies to
      // the avatar and title ids below.
      id = 2131301767;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131301814;
      // NestedScrollingParent2LayoutImpl and SmartRefreshLayout must match the classes the layout
      // declares under these ids, because the lookup result is cast without a check.
      NestedScrollingParent2LayoutImpl scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = 2131303147;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131303370;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This avatar id is also required by JmActivityMqBinding and JmGrowthComposeMainBinding.
      // Changing what the id refers to affects all three bindings.
      id = 2131303552;
      ThemeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131304469;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131305187;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast to ThemeCoordinatorLayout is
      // the final check.
      return new JmGrowthMainBinding((ThemeCoordinatorLayout) rootView, headerView, contentLayout,
          toolbar, scrollLayout, refreshLayout, tabLayout, avatarImage, titleText, viewPager);
    }
    // Produces the package:type/entry name of the id that failed, for the exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
