/*
 * Binds the account device screen, whose root is a MySwipeRefreshLayout containing a RecyclerView.
 * Only the recycler view is found by id. The refresh layout field is the root itself, cast
 * directly, so refreshLayout and getRoot() return the same object. Both inflate overloads route
 * through bind.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.login.R;
import com.jd.jmworkstation.view.MySwipeRefreshLayout;

public final class ActivityAccountDeviceBinding implements ViewBinding {
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, kept under a second name for callers.
   */
  @NonNull
  public final MySwipeRefreshLayout refreshLayout;

  private ActivityAccountDeviceBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull MySwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the MySwipeRefreshLayout root.
    View root = inflater.inflate(R.layout.activity_account_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is the only lookup, so it is the only id the error can name.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root of another type throws
      // ClassCastException here, before the constructor runs.
      MySwipeRefreshLayout refreshLayout = (MySwipeRefreshLayout) rootView;

      return new ActivityAccountDeviceBinding((MySwipeRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when recyclerView is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
