/*
 * Binds the jm_mtt_live_sub_fragment layout, whose root is a VerticalSwipeRefreshLayout wrapping a
 * RecyclerView. bind looks up only the list by id. The refresh layout is the root itself, so
 * getRoot and the swipeRefreshLayout field hold the same object.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.VerticalSwipeRefreshLayout;

public final class JmMttLiveSubFragmentBinding implements ViewBinding {
  @NonNull
  private final VerticalSwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;

  private JmMttLiveSubFragmentBinding(@NonNull VerticalSwipeRefreshLayout rootView,
      @NonNull RecyclerView rvList,
      @NonNull VerticalSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public VerticalSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMttLiveSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttLiveSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the tree is attached below when requested.
    View root = inflater.inflate(R.layout.jm_mtt_live_sub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttLiveSubFragmentBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    // Only rv_list can be missing, so this block either returns or exits with id set to
    // R.id.rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot trigger the missing-id path. A
      // root of another class fails here with ClassCastException instead.
      VerticalSwipeRefreshLayout swipeRefreshLayout = (VerticalSwipeRefreshLayout) rootView;

      return new JmMttLiveSubFragmentBinding((VerticalSwipeRefreshLayout) rootView, rvList,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
