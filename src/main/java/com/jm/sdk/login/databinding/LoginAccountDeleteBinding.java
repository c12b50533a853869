/*
 * Binds a layout whose ConstraintLayout root holds one required RecyclerView, exposing it as a
 * final field. Inflation goes through bind, which throws with the RecyclerView's resource name
 * when that view is absent.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginAccountDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView accountList;

  private LoginAccountDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView accountList) {
    this.rootView = rootView;
    this.accountList = accountList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494747, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountDeleteBinding bind(@NonNull View rootView) {
    // A single required view needs no labelled block; the null check below throws directly.
    int id = 2131302411;
    RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
    if (accountList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after the lookup, so a root of the wrong type fails with
    // ClassCastException only once the list has been found.
    return new LoginAccountDeleteBinding((ConstraintLayout) rootView, accountList);
  }
}
