/*
 * Holds typed references to the ten child views of a tab item layout with a ConstraintLayout root:
 * two plain Views, four ImageViews, a nested ConstraintLayout, a RelativeLayout and two TextViews.
 * inflate builds the view tree and hands it to bind, which resolves the ten children in a fixed
 * order and stops at the first one it cannot find. Each field is final and set once, so the holder
 * keeps the views present at bind time. A child added or replaced in the tree later is not seen
 * through these fields.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmItemTabLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout layContent;

  @NonNull
  public final RelativeLayout layLabel;

  @NonNull
  public final ImageView numImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final ImageView tipImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  /**
   * Parameters are not in field order: topView comes second, ahead of the images, to match the
   * argument list in bind. Several parameters share a type (bottomView and topView, or the four
   * ImageViews), so swapping two of them would still compile but would wire the wrong view to the
   * field.
   */
  private JmItemTabLargeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull View topView, @NonNull ImageView iconImage, @NonNull ImageView numImage,
      @NonNull ImageView tipImage, @NonNull ImageView titleImage,
      @NonNull ConstraintLayout layContent, @NonNull RelativeLayout layLabel,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.iconImage = iconImage;
    this.layContent = layContent;
    this.layLabel = layLabel;
    this.numImage = numImage;
    this.subTitleText = subTitleText;
    this.tipImage = tipImage;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmItemTabLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmItemTabLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached but keeps layout params sized for
    // parent. With true, it is added to parent before the children are bound.
    View root = inflater.inflate(2131494235, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmItemTabLargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's arguments. If both bottomView and
      // titleText are missing, the exception names only bottomView's resource.
      id = 2131297763;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = 2131297866;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // This id and the title text's id are taken from the imported ConstraintLayout library R
      // class rather than written as numbers, so the layout must tag its icon and title with those
      // same ids.
      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298946;
      ImageView numImage = ViewBindings.findChildViewById(rootView, id);
      if (numImage == null) {
        break missingId;
      }

      id = 2131298950;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = 2131299036;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = 2131301310;
      ConstraintLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = 2131301972;
      RelativeLayout layLabel = ViewBindings.findChildViewById(rootView, id);
      if (layLabel == null) {
        break missingId;
      }

      id = 2131302684;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new JmItemTabLargeBinding((ConstraintLayout) rootView, bottomView, topView,
          iconImage, numImage, tipImage, titleImage, layContent, layLabel, subTitleText, titleText);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
