/*
 * Binds a small row layout whose ConstraintLayout root holds one required text view, exposing the
 * root and that text view as final fields. Inflation ends in bind, which throws with the text
 * view's resource name when that view is absent.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAccountlistSwitchroleTiemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView roleText;

  private ItemAccountlistSwitchroleTiemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView roleText) {
    this.rootView = rootView;
    this.container = container;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountlistSwitchroleTiemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountlistSwitchroleTiemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493962, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountlistSwitchroleTiemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // container is the root itself, so container and getRoot refer to the same view; this cast
      // runs before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131304578;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      return new ItemAccountlistSwitchroleTiemBinding((ConstraintLayout) rootView, container,
          roleText);
    }
    // With only one lookup in the block, id can only be the text view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
