/*
 * Binds the jm_mtt_sf_rv layout, a SwipeRefreshLayout root containing a RecyclerView. bind looks
 * up only rv by id; sf is the root cast to SwipeRefreshLayout, so sf and getRoot refer to the same
 * view. When rv is absent, bind throws a NullPointerException naming R.id.rv.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class JmMttSfRvBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sf;

  private JmMttSfRvBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout sf) {
    this.rootView = rootView;
    this.rv = rv;
    this.sf = sf;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMttSfRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttSfRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the SwipeRefreshLayout itself rather than
    // parent, and that is the view bind casts.
    View root = inflater.inflate(R.layout.jm_mtt_sf_rv, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttSfRvBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This cast cannot reach the missing-id path; a root of another class throws
      // ClassCastException here.
      SwipeRefreshLayout sf = (SwipeRefreshLayout) rootView;

      return new JmMttSfRvBinding((SwipeRefreshLayout) rootView, rv, sf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
