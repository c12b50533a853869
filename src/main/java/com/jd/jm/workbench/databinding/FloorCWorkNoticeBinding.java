/*
 * Binds a ConstraintLayout-rooted notice layout with a LinearLayout, two text views and a
 * ViewFlipper. inflate creates the tree and calls bind, which finds four children by ID and throws
 * on the first one missing. The constraintLayout field is not looked up: bind assigns the root to
 * it, so it and getRoot refer to the same view.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorCWorkNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView secondText;

  /**
   * The parameter order here differs from the lookup order in bind. Arguments are passed by
   * position, so the call in bind must follow this signature.
   */
  private FloorCWorkNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView firstText,
      @NonNull ViewFlipper flipper, @NonNull LinearLayout layout, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.firstText = firstText;
    this.flipper = flipper;
    this.layout = layout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCWorkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCWorkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and attached by addView when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(2131493576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCWorkNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131301139;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast before the text views and flipper are checked, so a root of the wrong
      // class fails with a ClassCastException even if children are missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = 2131304006;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304352;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The flipper and secondText IDs match those used in FloorCWorkErrNotifyBinding and
      // FloorCTaskBinding respectively.
      id = 2131305054;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      return new FloorCWorkNoticeBinding((ConstraintLayout) rootView, constraintLayout, firstText,
          flipper, layout, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
