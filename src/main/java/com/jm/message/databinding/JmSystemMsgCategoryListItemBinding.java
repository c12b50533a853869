/*
 * Binds a list-item layout whose root is a FrameLayout to eleven typed fields: two
 * RelativeLayouts, three ImageViews, one LinearLayout, four TextViews, and the root itself again
 * as contentLayout. inflate creates the root from the layout resource and hands it to bind, which
 * can also be called alone for a root inflated elsewhere. bind checks ten children in a fixed
 * order and throws at the first missing one, so a returned binding has every field set.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root and contentLayout are typed with the fully qualified android.widget.FrameLayout, since
 * that class is not among the imports.
 */
public final class JmSystemMsgCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout unreadLayout;

  /**
   * This is the root view cast to FrameLayout, so it and getRoot() return the same object.
   */
  @NonNull
  public final android.widget.FrameLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private JmSystemMsgCategoryListItemBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull ImageView arrowImage,
      @NonNull LinearLayout unreadLayout, @NonNull android.widget.FrameLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView timeText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.unreadLayout = unreadLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSystemMsgCategoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSystemMsgCategoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. Attaching happens only
    // when asked, and then the parent must be non-null.
    View root = inflater.inflate(2131494515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSystemMsgCategoryListItemBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // A failed lookup leaves this block with id still set to the view that was not found. For
    // example, if the first six lookups succeed and the title lookup returns null, id holds the
    // title id and the later lookups never run.
    missingId: {
      id = 2131298644;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131298907;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131299293;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131301669;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131301670;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131302646;
      LinearLayout unreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (unreadLayout == null) {
        break missingId;
      }

      // There is no lookup here: the root is reused, so id keeps its last value and this step
      // never breaks out of the block. A root of another type fails the cast with
      // ClassCastException instead.
      android.widget.FrameLayout contentLayout = (android.widget.FrameLayout) rootView;

      id = 2131304261;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304262;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304263;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304264;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This is reached only when all ten lookups have returned non-null views.
      return new JmSystemMsgCategoryListItemBinding((android.widget.FrameLayout) rootView,
          leftLayout, rightLayout, iconImage, badgeImage, arrowImage, unreadLayout, contentLayout,
          titleText, subtitleText, timeText, countText);
    }
    // The id left by the failed lookup is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
