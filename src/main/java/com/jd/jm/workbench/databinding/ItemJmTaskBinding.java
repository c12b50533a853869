/*
 * Binds a task item whose root is a RelativeLayout, holding a content ConstraintLayout, a
 * LinearLayout, a StepView and four TextViews. Both inflate overloads end in bind, which resolves
 * all seven children in a fixed sequence and fails fast at the first one missing. The resulting
 * holder exposes each child as a final non-null field, so callers can update the row without
 * further lookups. A failure throws NullPointerException carrying the resource name of the missing
 * view.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.StepView;

public final class ItemJmTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionText;

  /**
   * Private; the only path to an instance is bind, after every lookup has succeeded.
   */
  private ItemJmTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout stepLayout,
      @NonNull StepView stepView, @NonNull TextView titleText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stepLayout = stepLayout;
    this.stepView = stepView;
    this.titleText = titleText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the view the parent's layout
    // params while letting bind run on the inflated root in both cases.
    View root = inflater.inflate(2131494050, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJmTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Seven lookups run in sequence; if, say, the fifth (dateText) fails, the four views already
    // found are dropped and id holds the dateText id for the message below.
    missingId: {
      id = 2131296618;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131301146;
      LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = 2131303250;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = 2131304058;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304380;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131304705;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131304811;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root is of another
      // type.
      return new ItemJmTaskBinding((RelativeLayout) rootView, contentLayout, stepLayout, stepView,
          titleText, dateText, statusText, actionText);
    }
    // Only reached by a break; getResourceName throws Resources.NotFoundException instead if the
    // id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
