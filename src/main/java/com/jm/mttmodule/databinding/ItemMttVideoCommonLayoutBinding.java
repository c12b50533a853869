/*
 * Binds a video item layout whose root is a RelativeLayout and exposes ten descendants as typed
 * final fields: image views, text views, a plain divider View and a ConstraintLayout. Both inflate
 * overloads funnel into bind, which resolves each view by id in a fixed order. bind then either
 * returns a complete binding or throws with the resource name of the first id not found. Instances
 * share no state, and each one only holds references into a single view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class ItemMttVideoCommonLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout contentLayout;

  private ItemMttVideoCommonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView playIcon, @NonNull ImageView avatarImage,
      @NonNull ImageView moreIcon, @NonNull RelativeLayout infoLayout, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView durationText, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.avatarImage = avatarImage;
    this.moreIcon = moreIcon;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMttVideoCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a binding that has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttVideoCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here, because attaching is done by hand with
    // addView when attachToParent is true. A null parent together with true would fail at addView.
    View root = inflater.inflate(R.layout.item_mtt_video_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMttVideoCommonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Setting id before every lookup is what lets the code after the block report the exact view
    // that was missing. Moving an assignment after its lookup would make the message name the
    // previous view instead.
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.divider;
      // For the typed lookups above, a view with the right id but a different class causes a
      // ClassCastException on assignment rather than a break. Declared as View, this lookup
      // accepts any view class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Only reached once every one of the ten views was found, and it throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemMttVideoCommonLayoutBinding((RelativeLayout) rootView, coverImage, playIcon,
          avatarImage, moreIcon, infoLayout, titleText, descriptionText, durationText, divider,
          contentLayout);
    }
    // Resolves the int id to its package:type/entry name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
