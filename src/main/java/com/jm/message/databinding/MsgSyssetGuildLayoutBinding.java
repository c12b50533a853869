/*
 * Wraps a layout rooted in a LinearLayout that has one required RecyclerView, list. inflate
 * creates the tree and bind checks for list, returning the binding or throwing with the id's
 * resource name.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgSyssetGuildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  private MsgSyssetGuildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSyssetGuildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSyssetGuildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(2131494868, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSyssetGuildLayoutBinding bind(@NonNull View rootView) {
    // With a single view to find, the id is used directly instead of being tracked in a variable,
    // and the same literal builds the exception message.
    RecyclerView list = ViewBindings.findChildViewById(rootView, 2131302411);
    if (list == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131302411)));
    }

    // Throws ClassCastException if the inflated root is not a LinearLayout.
    return new MsgSyssetGuildLayoutBinding((LinearLayout) rootView, list);
  }
}
