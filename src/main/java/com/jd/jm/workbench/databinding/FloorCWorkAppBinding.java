/*
 * Binds a ConstraintLayout-rooted layout containing a JmIndicator and a RecyclerView. inflate
 * creates the tree and calls bind, which finds the children by ID and throws on the first one
 * missing. Of the three view fields, only indicator and recyclerViewWork come from lookups;
 * recyclerView is the root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.indicator.JmIndicator;

public final class FloorCWorkAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  /**
   * Holds the root ConstraintLayout itself, the same object getRoot returns, not a RecyclerView;
   * the list view is recyclerViewWork.
   */
  @NonNull
  public final ConstraintLayout recyclerView;

  @NonNull
  public final RecyclerView recyclerViewWork;

  private FloorCWorkAppBinding(@NonNull ConstraintLayout rootView, @NonNull JmIndicator indicator,
      @NonNull ConstraintLayout recyclerView, @NonNull RecyclerView recyclerViewWork) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.recyclerViewWork = recyclerViewWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCWorkAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCWorkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach. The caller's flag is honoured by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(2131493573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCWorkAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException for a root of another class, before
      // recyclerViewWork is looked up.
      ConstraintLayout recyclerView = (ConstraintLayout) rootView;

      id = 2131302720;
      RecyclerView recyclerViewWork = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWork == null) {
        break missingId;
      }

      return new FloorCWorkAppBinding((ConstraintLayout) rootView, indicator, recyclerView,
          recyclerViewWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
