/*
 * Binds the task detail step item layout, whose root is a ConstraintLayout: inflate builds the
 * tree and bind looks up ten required children and wraps them with the root. The root also serves
 * as contentLayout, so that field and getRoot return the same object. R is imported here from the
 * ConstraintLayout library, so line1 takes its id from that library's table and the layout
 * resource is named through com.jm.task.R.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmTaskDetailStepitemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView stepIcon;

  @NonNull
  public final RelativeLayout stepBody;

  @NonNull
  public final ConstraintLayout stepLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView timeText;

  private JmTaskDetailStepitemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView descText, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView stepIcon, @NonNull RelativeLayout stepBody,
      @NonNull ConstraintLayout stepLayout, @NonNull TextView statusText,
      @NonNull TextView stepTitle, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.line1 = line1;
    this.line2 = line2;
    this.stepIcon = stepIcon;
    this.stepBody = stepBody;
    this.stepLayout = stepLayout;
    this.statusText = statusText;
    this.stepTitle = stepTitle;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskDetailStepitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskDetailStepitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Names com.jm.task.R in full because the short name R refers to the ConstraintLayout library
    // in this file.
    View root = inflater.inflate(com.jm.task.R.layout.jm_task_detail_stepitem_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true the root is added manually, and a null parent would throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskDetailStepitemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the missing view's id for the error built
    // after the block.
    missingId: {
      id = 2131297942;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131299216;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The id comes from the ConstraintLayout library's R rather than a literal, so the child
      // must carry that library-declared id to be found.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = 2131300964;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // No lookup is needed: the root itself is used, and the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131303245;
      ConstraintLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = 2131303246;
      RelativeLayout stepBody = ViewBindings.findChildViewById(rootView, id);
      if (stepBody == null) {
        break missingId;
      }

      id = 2131303249;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = 2131303251;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131303252;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = 2131303253;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as contentLayout.
      return new JmTaskDetailStepitemLayoutBinding((ConstraintLayout) rootView, arrowIcon,
          contentLayout, descText, line1, line2, stepIcon, stepBody, stepLayout, statusText,
          stepTitle, timeText);
    }
    // On a miss, converts id into its resource name, or throws Resources.NotFoundException if id
    // is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
