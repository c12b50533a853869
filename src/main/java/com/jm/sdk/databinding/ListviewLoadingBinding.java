/*
 * Wraps the list loading layout in an object with typed, final references to its LinearLayout
 * root, an empty-state text view, an inner loading layout and a progress bar. Both inflate
 * overloads funnel into bind, which looks up each child by resource id. bind builds the instance
 * only when every lookup succeeds, so a returned binding never holds a null view.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;

/**
 * Each instance belongs to exactly one inflated view tree, fixed in the private constructor.
 */
public final class ListviewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTV;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  private ListviewLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTV,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.emptyTV = emptyTV;
    this.loadingLayout = loadingLayout;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params. attachToRoot stays false
    // so the call returns the inflated root rather than the parent, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.listview_loading, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out leaves the first missing view's id
    // for the error message.
    missingId: {
      id = R.id.emptyTV;
      TextView emptyTV = ViewBindings.findChildViewById(rootView, id);
      if (emptyTV == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a LinearLayout throws ClassCastException.
      return new ListviewLoadingBinding((LinearLayout) rootView, emptyTV, loadingLayout,
          pullToRefreshProgress);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
