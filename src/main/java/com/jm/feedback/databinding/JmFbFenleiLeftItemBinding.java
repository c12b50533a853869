/*
 * Wraps the jm_fb_fenlei_left_item layout, a RelativeLayout root with an image child and a text
 * child, in typed fields. inflate creates the view tree and delegates to bind. bind finds the
 * image first and then the text, and throws a NullPointerException naming the first one missing.
 * The parent field is not looked up, because it is the root itself, so parent and getRoot() refer
 * to the same view.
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

public final class JmFbFenleiLeftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView text;

  private JmFbFenleiLeftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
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
  public static JmFbFenleiLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFbFenleiLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_fb_fenlei_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFbFenleiLeftItemBinding bind(@NonNull View rootView) {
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

      // There is no lookup here; the root is cast a second time. A root that is not a
      // RelativeLayout fails with a ClassCastException, not with the missing-ID error.
      RelativeLayout parent = (RelativeLayout) rootView;

      return new JmFbFenleiLeftItemBinding((RelativeLayout) rootView, image, parent, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
