/*
 * Binds a header layout whose ConstraintLayout root holds a progress bar and a progress text.
 * inflate builds the views and hands the root to bind. bind looks up the two children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGrowthHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvProgress;

  /**
   * The same object as rootView, exposed publicly under a second name; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout topHeaderLayout;

  private FragmentGrowthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView tvProgress,
      @NonNull ConstraintLayout topHeaderLayout) {
    this.rootView = rootView;
    this.progress = progress;
    this.tvProgress = tvProgress;
    this.topHeaderLayout = topHeaderLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493667, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowthHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = 2131298568;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Checked after progress, so when both are absent the message names the id of progress.
      id = 2131298569;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // No lookup for this field: the root itself fills it, so it cannot be missing and needs no
      // id; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout topHeaderLayout = (ConstraintLayout) rootView;

      return new FragmentGrowthHeaderBinding((ConstraintLayout) rootView, progress, tvProgress,
          topHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
