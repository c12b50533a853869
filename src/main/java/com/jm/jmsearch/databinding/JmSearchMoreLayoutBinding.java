/*
 * Binds the "more" row layout: inflate builds the view tree and bind finds an image and a text
 * view by ID, stopping at the first missing one with a NullPointerException that names it. The
 * root ConstraintLayout has no lookup of its own. It is stored both as the private root and as the
 * public containerLayout, so the two fields point to one view.
 */
package com.jm.jmsearch.databinding;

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

import com.jm.jmsearch.R;

public final class JmSearchMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private JmSearchMoreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSearchMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; it is added to parent only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.jm_search_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id naming the missing view.
    missingId: {
      // The image is looked up by more_image_view although the field is named imageView; the ID,
      // not the field name, must match the layout.
      id = R.id.more_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view itself serves as the container layout
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The root is passed for both the root and the container parameter, so getRoot() and
      // containerLayout return the same view.
      return new JmSearchMoreLayoutBinding(containerLayout, imageView, textView,
          containerLayout);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
