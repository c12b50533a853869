/*
 * Binds a small list-item layout: a ConstraintLayout root holding an icon, a label and a divider.
 * inflate creates the layout and passes its root to bind. bind requires all three children and
 * throws a NullPointerException naming the first one that is missing.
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

public final class ItemBcAppLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  /**
   * Only bind calls this, so all three child fields are non-null.
   */
  private ItemBcAppLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull View divider) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBcAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent itself instead of letting the inflater attach it, so bind receives the
   * item's root. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemBcAppLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up icon, then label, then divider. If icon and label are found but divider is not, id is
   * left at divider's id, and the error names that resource.
   */
  @NonNull
  public static ItemBcAppLayoutBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id still in `id` for the error message.
    int id;
    missingId: {
      id = 2131299112;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131303951;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131303971;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is not looked up: it is cast straight from rootView, so a root of another type
      // throws ClassCastException here.
      return new ItemBcAppLayoutBinding((ConstraintLayout) rootView, icon, label, divider);
    }
    // Only reached by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
