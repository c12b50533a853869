/*
 * Binds a ConstraintLayout-rooted layout that holds a label, an icon, an image, a value, a title
 * and a subtitle, a left group and a placeholder view. Callers inflate it or bind an existing
 * view. bind resolves the eight children by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent, so every field of a built instance is set.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorGrowToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed only as View, so a widget of any class at this id binds without a cast failure.
   */
  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final LinearLayoutCompat llLeft;

  @NonNull
  public final TextView tvTitle;

  private FloorGrowToolsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLabel, @NonNull ImageView ivIcon, @NonNull ImageView ivImage,
      @NonNull TextView tvValue, @NonNull View vPlaceHolder, @NonNull TextView tvSubTitle,
      @NonNull LinearLayoutCompat llLeft, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.ivIcon = ivIcon;
    this.ivImage = ivImage;
    this.tvValue = tvValue;
    this.vPlaceHolder = vPlaceHolder;
    this.tvSubTitle = tvSubTitle;
    this.llLeft = llLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorGrowToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorGrowToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(2131493597, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorGrowToolsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the view that was not
      // found; the lookup order decides which missing view is reported first.
      id = 2131297802;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This id, and those for ivImage and tvTitle, come from the imported constraintlayout R
      // class rather than numeric literals, so the layout has to use those same ids for the
      // lookups to succeed.
      id = R.id.icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131300726;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = 2131301546;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      id = 2131303609;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131303613;
      LinearLayoutCompat llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other class throws
      // ClassCastException here.
      return new FloorGrowToolsLayoutBinding((ConstraintLayout) rootView, tvLabel, ivIcon, ivImage,
          tvValue, vPlaceHolder, tvSubTitle, llLeft, tvTitle);
    }
    // Reached only through a break; the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
