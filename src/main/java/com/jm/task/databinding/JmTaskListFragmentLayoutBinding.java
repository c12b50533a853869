/*
 * Wraps a LinearLayout-rooted layout holding a RecyclerView and a SwipeRefreshLayout. inflate
 * creates the layout and passes its root to bind. bind looks up both children by id and returns a
 * binding only if both are found; otherwise it throws an exception naming the missing id.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmTaskListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private JmTaskListFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which is
    // what bind needs. An attach requested by the caller is done by hand, and it needs a non-null
    // parent.
    View root = inflater.inflate(2131494524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskListFragmentLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in order, recyclerView first. If both views are absent, the error names
    // recyclerView's id, because the search stops at the first miss.
    int id;
    missingId: {
      id = 2131302411;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131303317;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or the cast throws ClassCastException.
      return new JmTaskListFragmentLayoutBinding((LinearLayout) rootView, recyclerView,
          swipeRefresh);
    }
    // The message gets the resource name of the id held when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
