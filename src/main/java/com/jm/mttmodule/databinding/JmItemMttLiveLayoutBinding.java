/*
 * Binds a list-item layout rooted at a RelativeLayout with five required children: two ImageViews
 * and three TextViews. Each inflate call passes its root to bind, which resolves the five ids in
 * order. bind returns a fully filled binding or throws a NullPointerException that names the first
 * id it could not find. A fresh binding is made for each inflated item, since the fields are fixed
 * at construction.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmItemMttLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  /**
   * Called only from bind, with every reference already checked for null.
   */
  private JmItemMttLiveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmItemMttLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmItemMttLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the item root layout params sized for that
    // parent. The root is returned as is, so bind can check its children. The addView below runs
    // only on request and requires a non-null parent.
    View root = inflater.inflate(2131494448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmItemMttLiveLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed. A normal run leaves the block only through
    // the return statement.
    missingId: {
      id = 2131299061;
      // Returns null when no descendant has this id. A view of an unexpected class under this id
      // throws ClassCastException at this assignment instead.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299071;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131303159;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131303857;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131303892;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. It runs only after all five
      // children were found.
      return new JmItemMttLiveLayoutBinding((RelativeLayout) rootView, iconImage, badgeImage,
          titleText, subtitleText, timeText);
    }
    // Turns the failed id into its resource name. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
