/*
 * Turns one inflated layout into an object with a typed field for each of its views. inflate
 * builds the view tree from a fixed layout resource, can add it to a parent, and then passes the
 * root to bind. bind looks up six child views by id in a fixed order and wraps one of them in its
 * own nested binding. It builds the holder only after every lookup succeeds, and otherwise throws
 * an exception that names the first view it could not find.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.databinding.JmuiEmptyViewBinding;
import com.obdanor.theme.widget.ThemeCoordinatorLayout;
import com.obdanor.theme.widget.ThemeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set only in the private constructor, so callers get instances only from
 * inflate or bind.
 */
public final class JmShopMgtMainBinding implements ViewBinding {
  @NonNull
  private final ThemeCoordinatorLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final JmuiEmptyViewBinding emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ThemeImageView themeImageView;

  @NonNull
  public final LinearLayout footerLayout;

  private JmShopMgtMainBinding(@NonNull ThemeCoordinatorLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull JmuiEmptyViewBinding emptyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ThemeImageView themeImageView, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.themeImageView = themeImageView;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ThemeCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmShopMgtMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmShopMgtMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes the returned view the inflated root rather
    // than the parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(2131494505, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmShopMgtMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, with id still
    // set to the id that failed.
    missingId: {
      id = 2131301171;
      // findChildViewById searches only below the root. The root itself never matches an id, and a
      // root that is not a ViewGroup fails this first lookup.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131301813;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131303054;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The found view is wrapped in its binding before the remaining lookups run.
      JmuiEmptyViewBinding binding_emptyView = JmuiEmptyViewBinding.bind(emptyView);

      id = 2131303147;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131303552;
      ThemeImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) {
        break missingId;
      }

      id = 2131305193;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top view is not a
      // ThemeCoordinatorLayout, even after every lookup has passed.
      return new JmShopMgtMainBinding((ThemeCoordinatorLayout) rootView, contentLayout, scrollView,
          binding_emptyView, refreshLayout, themeImageView, footerLayout);
    }
    // For example, if the first four lookups pass and themeImageView is null, id still holds that
    // view's id, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
