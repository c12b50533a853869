/*
 * Binds a popup row layout with one image view and one text view under a ConstraintLayout root to
 * final fields. Both inflate overloads pass the inflated root to bind, which looks up the two
 * children in order and throws with the resource name of the first one absent.
 */
package com.jm.sdk.login.databinding;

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

public final class LayoutPopupLoginaccountlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private LayoutPopupLoginaccountlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupLoginaccountlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupLoginaccountlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to build matching layout params; adding the view depends on the
    // flag.
    View root = inflater.inflate(2131494692, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupLoginaccountlistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Checked first, so if both children are absent the image view's id is the one reported.
      id = 2131296758;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131301787;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new LayoutPopupLoginaccountlistBinding((ConstraintLayout) rootView, iconImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
