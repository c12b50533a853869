/*
 * Binds one inflated account-list row layout to typed, final references for its image views, text
 * views, guideline, barrier and nested ConstraintLayouts, so callers use fields instead of looking
 * views up. Both inflate overloads end in bind, and a caller may also pass an already inflated
 * root to bind directly. bind looks up every required child in a fixed order and builds the
 * instance only when all are present; otherwise it throws with the resource name of the first one
 * not found. Every field is set once in the private constructor, so the references never change
 * after binding.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdanor.view.JmShopNameAdapterTextView;

/**
 * Instances come only from bind, because the constructor is private; getRoot returns the same
 * ConstraintLayout that bind received.
 */
public final class ItemAccountlistCurrentuserBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Not a separate child view: bind fills it with the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout roleLayout;

  @NonNull
  public final JmShopNameAdapterTextView shopNameText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView roleText;

  private ItemAccountlistCurrentuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView avatarImage, @NonNull Guideline guideline, @NonNull ImageView badgeImage,
      @NonNull ImageView checkImage, @NonNull ImageView deleteImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout itemLayout, @NonNull ConstraintLayout roleLayout,
      @NonNull JmShopNameAdapterTextView shopNameText, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.guideline = guideline;
    this.badgeImage = badgeImage;
    this.checkImage = checkImage;
    this.deleteImage = deleteImage;
    this.titleText = titleText;
    this.itemLayout = itemLayout;
    this.roleLayout = roleLayout;
    this.shopNameText = shopNameText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountlistCurrentuserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params; use the
    // three-argument form when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountlistCurrentuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent, while the flag below decides whether to add the view.
    View root = inflater.inflate(2131493960, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountlistCurrentuserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the error names the earliest missing view; for
      // example, if both the barrier and the avatar image are absent, the barrier's id is the one
      // reported.
      id = 2131296631;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131297782;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131298899;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131299199;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131299290;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131299291;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = 2131301829;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302637;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = 2131303068;
      ConstraintLayout roleLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleLayout == null) {
        break missingId;
      }

      id = 2131304250;
      JmShopNameAdapterTextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = 2131304251;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304252;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304253;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded.
      return new ItemAccountlistCurrentuserBinding((ConstraintLayout) rootView, barrier,
          contentLayout, avatarImage, guideline, badgeImage, checkImage, deleteImage, titleText,
          itemLayout, roleLayout, shopNameText, nameText, timeText, roleText);
    }
    // getResourceName returns the full package:type/entry name, and that name is what the
    // exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
