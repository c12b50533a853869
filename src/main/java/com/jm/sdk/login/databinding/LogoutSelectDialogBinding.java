/*
 * Binds the logout choice dialog layout, which has a RelativeLayout root and three Button
 * children: other login, switch account and logout. bind finds the three buttons in that order
 * below the root, and the first missing one ends binding with a NullPointerException naming its
 * resource.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoutSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button otherLoginButton;

  @NonNull
  public final Button switchAccountButton;

  /**
   * Declared as Button, so the view with this id must be a Button or a subclass of it for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final Button tv_logout;

  /**
   * Only bind calls this, after all three buttons have been found.
   */
  private LogoutSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button otherLoginButton,
      @NonNull Button switchAccountButton, @NonNull Button tv_logout) {
    this.rootView = rootView;
    this.otherLoginButton = otherLoginButton;
    this.switchAccountButton = switchAccountButton;
    this.tv_logout = tv_logout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, so bind always receives the dialog's own RelativeLayout. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131494752, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutSelectDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // id always holds the last id tried, so a break identifies the missing button.
    missingId: {
      id = 2131296756;
      Button otherLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = 2131296757;
      Button switchAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountButton == null) {
        break missingId;
      }

      id = 2131296792;
      Button tv_logout = ViewBindings.findChildViewById(rootView, id);
      if (tv_logout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LogoutSelectDialogBinding((RelativeLayout) rootView, otherLoginButton,
          switchAccountButton, tv_logout);
    }
    // The resource name of the button that was not found is put into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
