/*
 * Gives typed access to a smaller tab item layout: a ConstraintLayout root with two plain Views,
 * one ImageView and two TextViews. It looks up the same ids as the matching bottomView, topView,
 * iconImage, subTitleText and titleText fields of the large tab item binding, without that
 * binding's extra images and nested containers. bind checks each child in turn and throws on the
 * first one missing.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmItemTabNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topView;

  private JmItemTabNormalBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull View topView, @NonNull ImageView iconImage, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.iconImage = iconImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmItemTabNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmItemTabNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only a true attachToParent adds the root to parent, and that case needs a non-null parent;
    // otherwise the caller attaches getRoot() itself.
    View root = inflater.inflate(2131494236, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmItemTabNormalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      // The icon and title ids come from the ConstraintLayout library's R class, so the layout
      // must use those ids for the views to be found.
      id = R.id.icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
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

      // The order here, with topView before iconImage, must match the constructor's parameters.
      // bottomView and topView share a type, so swapping them would still compile.
      return new JmItemTabNormalBinding((ConstraintLayout) rootView, bottomView, topView,
          iconImage, subTitleText, titleText);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
