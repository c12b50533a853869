/*
 * Binds a layout whose root is a CardView holding one required ViewFlipper, exposed as
 * notifyFlipper; both inflate overloads end in bind, which throws if that view is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkErrNotifyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ViewFlipper notifyFlipper;

  private FloorWorkErrNotifyBinding(@NonNull CardView rootView,
      @NonNull ViewFlipper notifyFlipper) {
    this.rootView = rootView;
    this.notifyFlipper = notifyFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkErrNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkErrNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(2131493640, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkErrNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure here always reports this ID; the CardView cast below
      // throws ClassCastException if the root has another type.
      id = 2131305054;
      ViewFlipper notifyFlipper = ViewBindings.findChildViewById(rootView, id);
      if (notifyFlipper == null) {
        break missingId;
      }

      return new FloorWorkErrNotifyBinding((CardView) rootView, notifyFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
