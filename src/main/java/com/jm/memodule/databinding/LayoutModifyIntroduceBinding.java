/*
 * Turns a layout with an edit field, four text views and a divider into an object with typed
 * fields. inflate builds the tree from a fixed layout resource and passes its root to bind. bind
 * checks seven children in order and returns a holder only when every one is found. Otherwise it
 * throws with the resource name of the first one missing.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutModifyIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout found below the root, distinct from the ConstraintLayout root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText introEditText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * The divider is typed as a plain View, so the lookup accepts any view class at its id.
   */
  @NonNull
  public final View divider;

  private LayoutModifyIntroduceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText introEditText,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull View divider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.introEditText = introEditText;
    this.titleText = titleText;
    this.countText = countText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModifyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModifyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching happens separately below.
    View root = inflater.inflate(2131494677, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModifyIntroduceBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block early. The id assigned just before it is the one reported.
    missingId: {
      id = 2131297410;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298086;
      // findChildViewById infers its result type from the assignment, so a view of another class
      // at this id fails with ClassCastException rather than the missing-view exception.
      EditText introEditText = ViewBindings.findChildViewById(rootView, id);
      if (introEditText == null) {
        break missingId;
      }

      // The four text views sit on consecutive ids and are checked one by one, so any single
      // absent one stops the build.
      id = 2131304243;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304244;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131304245;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131304246;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131305171;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new LayoutModifyIntroduceBinding((ConstraintLayout) rootView, contentLayout,
          introEditText, titleText, countText, labelText, hintText, divider);
    }
    // For example, if everything up to labelText is found but hintText is missing, id holds
    // hintText's id when the name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
