/*
 * Binds a calendar message item with a ConstraintLayout root, a plain View, an ImageView and three
 * TextViews. inflate sends its root to bind, which checks the five children in order and builds an
 * immutable holder. The first absent child ends the lookups and is named in a thrown
 * NullPointerException. messageLayout is not a child but the root itself, so it and getRoot return
 * one object.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMarketingCalendarMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as the root; bind assigns it by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView timeText;

  private ItemMarketingCalendarMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout messageLayout,
      @NonNull View dividerView, @NonNull TextView contentText, @NonNull ImageView iconImage,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageLayout = messageLayout;
    this.dividerView = dividerView;
    this.contentText = contentText;
    this.iconImage = iconImage;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketingCalendarMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketingCalendarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494057, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketingCalendarMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296393;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Performs no lookup, so id is left at the titleText value; the only failure here is a
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout messageLayout = (ConstraintLayout) rootView;

      id = 2131297953;
      // Declared as plain View, so the check passes for whatever view carries this id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131298257;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131299462;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131302926;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemMarketingCalendarMessageBinding((ConstraintLayout) rootView, titleText,
          messageLayout, dividerView, contentText, iconImage, timeText);
    }
    // If iconImage, the fourth lookup, is missing, the titleText, dividerView and contentText
    // lookups succeeded and id holds the iconImage id, so that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
