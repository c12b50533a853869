/*
 * Provides typed access to the layout_activity_rotate tree: a button, two Guidelines and three
 * text views inside a ConstraintLayout root. bind looks each child up by ID in a fixed order and
 * builds the holder only when all six are found; otherwise it throws, naming the first absent ID.
 * inflate builds the tree from the layout resource, optionally adds it to a parent, and then runs
 * the same bind step.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LayoutActivityRotateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.rotate_button, not from an ID named button.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * Guideline is a View subclass with an ID, so it is required like any other child; a layout
   * without start_guideline or end_guideline fails bind.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView angleText;

  @NonNull
  public final TextView rotateText;

  @NonNull
  public final TextView hintText;

  private LayoutActivityRotateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull TextView angleText, @NonNull TextView rotateText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.button = button;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.angleText = angleText;
    this.rotateText = rotateText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done explicitly below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_activity_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityRotateBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order rotate_button, start_guideline, end_guideline, angle_text,
    // rotate_text, hint_text. For a layout lacking both angle_text and hint_text, the block breaks
    // at angle_text, the fourth check, and only that name is reported.
    missingId: {
      id = R.id.rotate_button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.angle_text;
      TextView angleText = ViewBindings.findChildViewById(rootView, id);
      if (angleText == null) {
        break missingId;
      }

      id = R.id.rotate_text;
      TextView rotateText = ViewBindings.findChildViewById(rootView, id);
      if (rotateText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every child is found, so a wrong root type surfaces
      // only when all six IDs are present.
      return new LayoutActivityRotateBinding((ConstraintLayout) rootView, button, startGuideline,
          endGuideline, angleText, rotateText, hintText);
    }
    // The NullPointerException message carries the resource name of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
