/*
 * Binds the jm_fb_fenlei_right_item layout to typed fields: an image, a text and a RelativeLayout
 * that is the root itself. inflate builds the views and hands them to bind. bind searches the same
 * two child IDs as JmFbFenleiLeftItemBinding, in the same order, and returns only when both are
 * present.
 */
package com.jm.feedback.databinding;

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

import com.jm.feedback.R;

public final class JmFbFenleiRightItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView text;

  private JmFbFenleiRightItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout parent, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.parent = parent;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFbFenleiRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFbFenleiRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root and not the parent.
    // That root is what bind needs.
    View root = inflater.inflate(R.layout.jm_fb_fenlei_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFbFenleiRightItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297460;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297465;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // parent and rootView end up as the same object, so changes made through either field affect
      // the one root view.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new JmFbFenleiRightItemBinding((RelativeLayout) rootView, image, parent, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An ID without a matching resource entry would make getResourceName throw its own exception
    // before this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
