/*
 * Binds the view_navigation_ex_tab layout to typed fields. inflate turns the layout into a view
 * tree and hands it to bind, which looks up eleven required children by id and passes them, with
 * the root, to the private constructor. Nothing is cached, so every call to inflate or bind builds
 * a new holder over the views it was given. The root must be a LinearLayout, and it is also
 * exposed as container, so both fields name the same object. A missing child stops binding with an
 * exception instead of leaving a null field.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

public final class ViewNavigationExTabBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind stores this same object in container
   * as well.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child. bind fills it by casting the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout leftTabs;

  @NonNull
  public final LinearLayout centerTabs;

  @NonNull
  public final LinearLayout rightTabs;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final View indicator;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Bound from the tab_ex_list id, not from tab_list as in the plain navigation tab binding.
   */
  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView countText;

  private ViewNavigationExTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout leftTabs,
      @NonNull LinearLayout centerTabs, @NonNull LinearLayout rightTabs, @NonNull View divider,
      @NonNull LinearLayout badgeLayout, @NonNull View indicator, @NonNull View footerDivider,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RecyclerView tabList,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.container = container;
    this.leftTabs = leftTabs;
    this.centerTabs = centerTabs;
    this.rightTabs = rightTabs;
    this.divider = divider;
    this.badgeLayout = badgeLayout;
    this.indicator = indicator;
    this.footerDivider = footerDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tabList = tabList;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationExTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root gets no layout params generated from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationExTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the attaching is done by addView below. If attachToParent is true, parent must not be
    // null, or addView fails.
    View root = inflater.inflate(R.layout.view_navigation_ex_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationExTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      // Each lookup sets id first, so when a find returns null, the labeled break leaves id
      // holding that child's id. For example, if left_tabs is found but center_tabs is not, id is
      // R.id.center_tabs at the break.
      id = R.id.left_tabs;
      LinearLayout leftTabs = ViewBindings.findChildViewById(rootView, id);
      if (leftTabs == null) {
        break missingId;
      }

      id = R.id.center_tabs;
      LinearLayout centerTabs = ViewBindings.findChildViewById(rootView, id);
      if (centerTabs == null) {
        break missingId;
      }

      id = R.id.right_tabs;
      LinearLayout rightTabs = ViewBindings.findChildViewById(rootView, id);
      if (rightTabs == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tab_ex_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ViewNavigationExTabBinding((LinearLayout) rootView, container, leftTabs,
          centerTabs, rightTabs, divider, badgeLayout, indicator, footerDivider, titleText,
          subtitleText, tabList, countText);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
