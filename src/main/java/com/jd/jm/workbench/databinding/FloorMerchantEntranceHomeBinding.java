/*
 * Binds the floor_merchant_entrance_home layout, whose root view is itself the RecyclerView.
 * Because of this, bind needs no child lookup and has no missing-id case.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

import java.util.Objects;

public final class FloorMerchantEntranceHomeBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FloorMerchantEntranceHomeBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorMerchantEntranceHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorMerchantEntranceHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the RecyclerView root rather than the parent.
    View root = inflater.inflate(R.layout.floor_merchant_entrance_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorMerchantEntranceHomeBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; there are no id lookups that could fail.
    Objects.requireNonNull(rootView, "rootView");

    // recyclerView and the root field refer to the same object, so getRoot() and recyclerView are
    // interchangeable. A root that is not a RecyclerView throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FloorMerchantEntranceHomeBinding((RecyclerView) rootView, recyclerView);
  }
}
