/*
 * Turns a layout with a rating bar and two text views into an object with typed fields. inflate
 * builds the tree from a fixed layout resource and passes the root to bind. bind looks up the
 * three children in order and throws a NullPointerException naming the first one that is missing.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class LayoutStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * This field is typed as JDZhengHeiRegularTextView, so the view at its id must be that class or
   * a subclass.
   */
  @NonNull
  public final JDZhengHeiRegularTextView titleText;

  @NonNull
  public final TextView subtitleText;

  private LayoutStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull JDZhengHeiRegularTextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always receives the layout's own root.
    View root = inflater.inflate(2131494702, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block with id still set to the failing id.
    missingId: {
      id = 2131302328;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131304700;
      // A view of another class at this id causes a ClassCastException here rather than the
      // missing-view exception.
      JDZhengHeiRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304703;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new LayoutStartBinding((ConstraintLayout) rootView, ratingBar, titleText, subtitleText);
    }
    // For example, if ratingBar and titleText are found but subtitleText is not, id holds
    // subtitleText's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
