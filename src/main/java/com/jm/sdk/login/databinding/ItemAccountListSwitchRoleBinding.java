/*
 * Binding for a layout that is a single RecyclerView, exposed both through getRoot and as the
 * recyclerView field. inflate builds it from one layout resource; bind does no child lookups and
 * only checks the root for null and casts it.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountListSwitchRoleBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView, so changes through either field affect one view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemAccountListSwitchRoleBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountListSwitchRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountListSwitchRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RecyclerView itself is returned; when attachToParent is true it
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(2131493959, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountListSwitchRoleBinding bind(@NonNull View rootView) {
    // With no children to look up there is no missing-ID path, so this check is what rejects a
    // null root; casting null would succeed and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ItemAccountListSwitchRoleBinding((RecyclerView) rootView, recyclerView);
  }
}
