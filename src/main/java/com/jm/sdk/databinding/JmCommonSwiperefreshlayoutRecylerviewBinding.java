/*
 * Binds the jm_common_swiperefreshlayout_recylerview layout, whose RelativeLayout root is exposed
 * both as contentContainer and through getRoot, together with its one SwipeRefreshLayout child.
 * Inflation goes through bind, which checks that child before building the binding.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.R;

public final class JmCommonSwiperefreshlayoutRecylerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private JmCommonSwiperefreshlayoutRecylerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static JmCommonSwiperefreshlayoutRecylerviewBinding bind(@NonNull View rootView) {
    // The root itself serves as contentContainer, and this cast runs before any lookup. A root
    // that is not a RelativeLayout therefore fails with ClassCastException before the
    // swipeRefreshLayout check is reached.
    RelativeLayout contentContainer = (RelativeLayout) rootView;

    int id;
    missingId: {
      // If this lookup fails, id already holds swipeRefreshLayout, so the thrown message reports
      // that ID.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new JmCommonSwiperefreshlayoutRecylerviewBinding((RelativeLayout) rootView,
          contentContainer, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static JmCommonSwiperefreshlayoutRecylerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmCommonSwiperefreshlayoutRecylerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_common_swiperefreshlayout_recylerview, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
