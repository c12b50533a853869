/*
 * Binds a second filter item layout with a ConstraintLayout root, exposing an icon image, a label
 * text and the root as a filter layout field. Both inflate overloads end in bind. bind searches
 * for the icon and then the label, and either returns the binding or throws with the resource name
 * of the first id it could not find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class ItemMultipleFilterTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final AppCompatTextView labelText;

  private ItemMultipleFilterTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout filterLayout,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.filterLayout = filterLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipleFilterTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipleFilterTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from parent, then attaches
    // manually when requested. That step requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_multiple_filter_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipleFilterTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If the icon is missing, the label is never searched, and the exception reports
      // R.id.iconImage even when both are absent.
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Taken directly from the root instead of found by id, so filterLayout and getRoot return
      // the same view.
      ConstraintLayout filterLayout = (ConstraintLayout) rootView;

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Both ConstraintLayout fields come from the same cast of rootView, which must therefore be
      // a ConstraintLayout.
      return new ItemMultipleFilterTwoBinding((ConstraintLayout) rootView, iconImage, filterLayout,
          labelText);
    }
    // id still holds the value set just before the failed lookup, and getResourceName expands it
    // into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
