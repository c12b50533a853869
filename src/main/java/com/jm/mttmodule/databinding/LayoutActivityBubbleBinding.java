/*
 * Inflates or binds the layout_activity_bubble view tree and exposes its root plus three required
 * children: a button, a praise-animation view and a stroke text view. Both inflate overloads lead
 * into bind. bind looks the children up in a fixed order and fails on the first one that is
 * absent, so a returned binding has every field set.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.StrokeTextView;
import com.ixvono.view.bubble.HiPraiseAnimationView;

public final class LayoutActivityBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final HiPraiseAnimationView praiseView;

  @NonNull
  public final StrokeTextView strokeText;

  private LayoutActivityBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull HiPraiseAnimationView praiseView,
      @NonNull StrokeTextView strokeText) {
    this.rootView = rootView;
    this.button = button;
    this.praiseView = praiseView;
    this.strokeText = strokeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the view is attached by the addView
    // call, and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_activity_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, praise_view, stroke_text. If two are absent, only the first
    // in this order is named in the exception.
    missingId: {
      id = R.id.button;
      // The generic result of findChildViewById is cast to the variable's type on assignment, so a
      // view of another class under this ID throws ClassCastException instead of breaking out.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.praise_view;
      HiPraiseAnimationView praiseView = ViewBindings.findChildViewById(rootView, id);
      if (praiseView == null) {
        break missingId;
      }

      id = R.id.stroke_text;
      StrokeTextView strokeText = ViewBindings.findChildViewById(rootView, id);
      if (strokeText == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root of the wrong type is
      // reported only when every ID is present.
      return new LayoutActivityBubbleBinding((ConstraintLayout) rootView, button, praiseView,
          strokeText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // layout ID instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
