/*
 * Binds the floor_work_saima layout to typed fields for its ConstraintLayout root, a RecyclerView
 * and a floor-name TextView. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks the two children in order and returns a binding only when both exist. Otherwise it
 * throws with the resource name of the first missing ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorWorkSaimaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView floorName;

  private FloorWorkSaimaBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvData,
      @NonNull TextView floorName) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.floorName = floorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkSaimaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkSaimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps the return value as the layout
    // root, not the parent. If attachToParent is true and parent is null, the call fails at
    // addView.
    View root = inflater.inflate(R.layout.floor_work_saima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkSaimaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Children are checked in this order, so when both are absent the message names rv_data, not
      // tvFloorName.
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvFloorName;
      TextView floorName = ViewBindings.findChildViewById(rootView, id);
      if (floorName == null) {
        break missingId;
      }

      // The field floorName is filled from the view with ID tvFloorName, and the root must be a
      // ConstraintLayout for this cast to succeed.
      return new FloorWorkSaimaBinding((ConstraintLayout) rootView, rvData, floorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
