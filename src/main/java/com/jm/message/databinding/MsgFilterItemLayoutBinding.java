/*
 * Wraps a RelativeLayout-rooted filter item holding an ImageView and a TextView, and exposes the
 * root again as contentLayout. inflate creates the root from the layout resource and hands it to
 * bind. bind finds both children by id and returns a binding with every field set, or throws
 * naming the first id it could not find.
 */
package com.jm.message.databinding;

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

public final class MsgFilterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  /**
   * This field and rootView refer to one object, because bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  private MsgFilterItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFilterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root, but attaching happens only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(2131494859, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFilterItemLayoutBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // A null lookup breaks out with id still holding that lookup's id. For example, if the icon is
    // found but the label is not, the message names the label's id; if the icon is missing, the
    // label is never looked up.
    missingId: {
      id = 2131300591;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131301787;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // This step does no lookup, so it cannot report a missing id; a root of another type throws
      // ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new MsgFilterItemLayoutBinding((RelativeLayout) rootView, iconImage, labelText,
          contentLayout);
    }
    // getResourceName maps the failing id to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
