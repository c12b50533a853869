/*
 * View binding for the jm_fb_image_item layout. bind looks up two ImageViews and a TextView by id,
 * in a fixed order, and pairs them with the ConstraintLayout root. The first lookup that returns
 * null stops the sequence and becomes a NullPointerException carrying that view's resource name.
 * inflate inflates without attaching, adds the view to the parent when asked, then delegates to
 * bind.
 */
package com.jm.feedback.databinding;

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

import com.jm.feedback.R;

public final class JmFbImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView label;

  private JmFbImageItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView label) {
    this.rootLayout = rootLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.itemContainer = itemContainer;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static JmFbImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFbImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent contribute layout params without adding the
    // view twice.
    View root = inflater.inflate(R.layout.jm_fb_image_item, parent, false);
    // A true flag requires a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFbImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the missing view; for
    // example, if image_right is absent, the message names image_right, not image_left.
    missingId: {
      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      // itemContainer is not looked up: it is the root itself, so itemContainer and getRoot()
      // return the same object.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both casts of rootView throw ClassCastException if the root is not a ConstraintLayout.
      return new JmFbImageItemBinding((ConstraintLayout) rootView, imageLeft, imageRight,
          itemContainer, label);
    }
    // Reached only through a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
