/*
 * Binds a tab item layout rooted in a ConstraintLayout to a FrameLayout badge container and two
 * TextViews, tab and title. The inflate overloads create the tree and hand it to bind. bind
 * resolves the three children in a fixed order and returns the immutable binding, or throws with
 * the first missing id's resource name.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgMainTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBadgeLayout;

  @NonNull
  public final TextView tab;

  @NonNull
  public final TextView title;

  private MsgMainTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBadgeLayout, @NonNull TextView tab, @NonNull TextView title) {
    this.rootView = rootView;
    this.flBadgeLayout = flBadgeLayout;
    this.tab = tab;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes root's layout params here; attaching is done by the following addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131494865, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgMainTabItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // The lookup order is flBadgeLayout, tab, title; a missing view stops the search, so only
      // the earliest absent one is reported.
      id = 2131303399;
      FrameLayout flBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBadgeLayout == null) {
        break missingId;
      }

      id = 2131303417;
      TextView tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = 2131303419;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; tab and title
      // are both TextViews, so swapping these arguments would still compile but bind the wrong
      // views.
      return new MsgMainTabItemBinding((ConstraintLayout) rootView, flBadgeLayout, tab, title);
    }
    // getResourceName converts the id left from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
