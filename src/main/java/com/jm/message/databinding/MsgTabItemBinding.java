/*
 * Binds a tab item layout rooted in a ConstraintLayout to a FrameLayout badge container and two
 * TextViews, tab and title. Both inflate overloads build the view tree and delegate to bind. bind
 * resolves the three children in a fixed order and returns an immutable binding, or throws with
 * the first missing view's resource name.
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

public final class MsgTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBadgeLayout;

  @NonNull
  public final TextView tab;

  @NonNull
  public final TextView title;

  private MsgTabItemBinding(@NonNull ConstraintLayout rootView,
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
  public static MsgTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching still applies parent-suited layout params to root;
    // the addView that follows needs a non-null parent.
    View root = inflater.inflate(2131494869, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTabItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the exception can name the missing one.
    int id;
    missingId: {
      // The lookup order is flBadgeLayout, tab, title; the first absent view breaks out, so the
      // later ones are not checked or reported.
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

      // tab and title share the TextView type, so argument order is not checked by the compiler; a
      // root that is not a ConstraintLayout makes the cast throw.
      return new MsgTabItemBinding((ConstraintLayout) rootView, flBadgeLayout, tab, title);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
