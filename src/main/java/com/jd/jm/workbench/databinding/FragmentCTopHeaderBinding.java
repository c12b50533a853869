/*
 * Binds a ConstraintLayout-rooted layout holding a LinearLayout, a ProgressBar and a TextView, and
 * exposes the root a second time as refreshView. inflate creates the tree from the layout resource
 * and defers to bind, which resolves the three descendants before wrapping the root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCTopHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refreshTextView;

  // The root view itself, exposed under its own id.
  @NonNull
  public final ConstraintLayout refreshView;

  /**
   * rootView and refreshView receive the same object from bind; rootView backs getRoot, while
   * refreshView is the public handle.
   */
  private FragmentCTopHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ProgressBar progressBar,
      @NonNull TextView refreshTextView, @NonNull ConstraintLayout refreshView) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.refreshTextView = refreshTextView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCTopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493663, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCTopHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, progressBar, refreshTextView; at the first one that returns null, the
    // break leaves id at that view's id.
    missingId: {
      id = 2131298566;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298568;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298569;
      TextView refreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTextView == null) {
        break missingId;
      }

      // The root is cast after the three lookups, so an absent child is reported before a root of
      // the wrong type fails with ClassCastException; refreshView is never looked up because it is
      // the root.
      ConstraintLayout refreshView = (ConstraintLayout) rootView;
      return new FragmentCTopHeaderBinding(refreshView, container, progressBar,
          refreshTextView, refreshView);
    }
    // Converts the failing id to its resource name and throws NullPointerException, so bind never
    // returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
