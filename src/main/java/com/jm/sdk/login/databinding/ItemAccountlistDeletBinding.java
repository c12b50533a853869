/*
 * Binds another account-list row layout, made of three image views, a guideline and three text
 * views under a ConstraintLayout root, to final typed fields. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up seven required children in order and throws,
 * naming the first one not found, so a returned binding always has every field set.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdanor.view.JmShopNameAdapterTextView;

/**
 * Unlike the current-user row binding, no field here aliases the root; only getRoot returns it.
 */
public final class ItemAccountlistDeletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JmShopNameAdapterTextView shopNameText;

  @NonNull
  public final TextView timeText;

  private ItemAccountlistDeletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull Guideline guideline, @NonNull ImageView selectIcon,
      @NonNull ImageView avatarImage, @NonNull TextView titleText,
      @NonNull JmShopNameAdapterTextView shopNameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.guideline = guideline;
    this.selectIcon = selectIcon;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.shopNameText = shopNameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountlistDeletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountlistDeletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added to it only when the flag
    // below asks for that.
    View root = inflater.inflate(2131493961, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountlistDeletBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // This order decides which id the error reports when more than one child is absent.
      id = 2131297782;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131298899;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131299199;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = 2131299291;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131304250;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304251;
      // The lookup's result type comes from this assignment, so a view found under this id that is
      // not this custom text view type fails with ClassCastException rather than yielding null.
      JmShopNameAdapterTextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = 2131304252;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all seven lookups have succeeded.
      return new ItemAccountlistDeletBinding((ConstraintLayout) rootView, deleteIcon, guideline,
          selectIcon, avatarImage, titleText, shopNameText, timeText);
    }
    // id still holds the value from the failed lookup, so its resource name identifies the view
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
