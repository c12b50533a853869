/*
 * Wraps the one-key login layout, whose root is a ConstraintLayout, and exposes its title,
 * selection, other-login, username and welcome texts as final fields. Either inflate overload ends
 * in bind, which finds the five text views below the root and rejects the tree if any is missing.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginOnekeyLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView. It is exposed under this name, and bind never looks it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView topOtherLoginTextview;

  @NonNull
  public final TextView topSelectTextview;

  @NonNull
  public final TextView topTitleTextview;

  @NonNull
  public final TextView usernameTextview;

  @NonNull
  public final TextView welcomeTextview;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private LoginOnekeyLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TextView topOtherLoginTextview,
      @NonNull TextView topSelectTextview, @NonNull TextView topTitleTextview,
      @NonNull TextView usernameTextview, @NonNull TextView welcomeTextview) {
    this.rootView = rootView;
    this.main = main;
    this.topOtherLoginTextview = topOtherLoginTextview;
    this.topSelectTextview = topSelectTextview;
    this.topTitleTextview = topTitleTextview;
    this.usernameTextview = usernameTextview;
    this.welcomeTextview = welcomeTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginOnekeyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true. In that case parent must be
   * non-null, because addView is called on it after inflating.
   */
  @NonNull
  public static LoginOnekeyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494749, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOnekeyLoginLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The id of the current lookup stays in id, so a break leaves the failing id for the error
    // message after the block.
    missingId: {
      id = 2131296806;
      TextView topOtherLoginTextview = ViewBindings.findChildViewById(rootView, id);
      if (topOtherLoginTextview == null) {
        break missingId;
      }

      id = 2131296810;
      TextView topSelectTextview = ViewBindings.findChildViewById(rootView, id);
      if (topSelectTextview == null) {
        break missingId;
      }

      id = 2131296811;
      TextView topTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTextview == null) {
        break missingId;
      }

      // The root is stored as main without a lookup. findChildViewById searches only the root's
      // descendants, so it could not find the root, and the root cannot be missing.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131304476;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      id = 2131304478;
      TextView welcomeTextview = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextview == null) {
        break missingId;
      }

      return new LoginOnekeyLoginLayoutBinding((ConstraintLayout) rootView, main,
          topOtherLoginTextview, topSelectTextview, topTitleTextview, usernameTextview,
          welcomeTextview);
    }
    // Reached only through a break. The resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
