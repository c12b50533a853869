/*
 * Binds the floor_shop_mgt_head layout, a header whose ConstraintLayout root contains image views,
 * a divider, text views, several linear and constraint layouts and two included sub-layouts.
 * inflate creates the tree from the layout resource and passes its root to bind. bind checks
 * children by resource ID in a fixed order and wraps the two included sub-trees in their own
 * binding classes through their bind methods. It builds this binding only when every lookup
 * succeeds; a missing child ends binding with an exception carrying the resource name of the first
 * absent ID.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class FloorShopMgtHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view object itself, the same one getRoot returns, not a separate child.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final ImageView iconView;

  /**
   * Typed as plain View, so any view class found under its ID is accepted without a cast failure.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final LinearLayout columnLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Nested binding for an included sub-layout; its views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final LayoutShopHomeBinding shopHomeBinding;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Second nested binding, built from the view found under its own ID in bind.
   */
  @NonNull
  public final LayoutStartBinding startBinding;

  private FloorShopMgtHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView logoView,
      @NonNull ImageView avatarView, @NonNull ImageView bannerView, @NonNull ImageView iconView,
      @NonNull View dividerView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView priceView, @NonNull TextView countView, @NonNull LinearLayout rowLayout,
      @NonNull LinearLayout columnLayout, @NonNull LinearLayout footerLayout,
      @NonNull LayoutShopHomeBinding shopHomeBinding, @NonNull ConstraintLayout bottomLayout,
      @NonNull LinearLayout actionLayout, @NonNull LayoutStartBinding startBinding) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.logoView = logoView;
    this.avatarView = avatarView;
    this.bannerView = bannerView;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.rowLayout = rowLayout;
    this.columnLayout = columnLayout;
    this.footerLayout = footerLayout;
    this.shopHomeBinding = shopHomeBinding;
    this.bottomLayout = bottomLayout;
    this.actionLayout = actionLayout;
    this.startBinding = startBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorShopMgtHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorShopMgtHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and, when attachToParent is true, added by
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.floor_shop_mgt_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorShopMgtHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The header field is the root itself, cast here, because findChildViewById searches only
      // descendants and would not return the root. A root of another class fails this cast with
      // ClassCastException before any lookup.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = 2131299228;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131299451;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131299457;
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131299461;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131303438;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131304138;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304618;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131304631;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131304640;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131305166;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131305199;
      LinearLayout columnLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnLayout == null) {
        break missingId;
      }

      id = 2131305200;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131305201;
      // Only the presence of this view is checked here. Its children are resolved by
      // LayoutShopHomeBinding.bind on the next line, and any exception that bind throws propagates
      // out of this method instead of reaching the throw below.
      View shopHomeView = ViewBindings.findChildViewById(rootView, id);
      if (shopHomeView == null) {
        break missingId;
      }
      LayoutShopHomeBinding shopHomeBinding = LayoutShopHomeBinding.bind(shopHomeView);

      id = 2131305202;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131305203;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131305205;
      // Same pattern as the shop-home view: presence is checked here, then LayoutStartBinding.bind
      // resolves the sub-tree.
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }
      LayoutStartBinding startBinding = LayoutStartBinding.bind(startView);

      return new FloorShopMgtHeadBinding((ConstraintLayout) rootView, headerLayout, logoView,
          avatarView, bannerView, iconView, dividerView, titleView, subtitleView, priceView,
          countView, rowLayout, columnLayout, footerLayout, shopHomeBinding, bottomLayout,
          actionLayout, startBinding);
    }
    // Reached only through a break, with id holding the ID of the first missing view in lookup
    // order. For example, if the divider is absent after all four images were found, the name
    // reported is the divider's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
