/*
 * Binds item_mtt_hot_sno_list_layout, whose whole layout is one RecyclerView. bind casts the root
 * to RecyclerView and uses it for both rootView and rvHotSno, so getRoot and rvHotSno return the
 * same instance.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class ItemMttHotSnoListLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHotSno;

  private ItemMttHotSnoListLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHotSno) {
    this.rootView = rootView;
    this.rvHotSno = rvHotSno;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMttHotSnoListLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, and it is rejected here
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvHotSno = (RecyclerView) rootView;

    return new ItemMttHotSnoListLayoutBinding((RecyclerView) rootView, rvHotSno);
  }

  @NonNull
  public static ItemMttHotSnoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttHotSnoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflated root is added before bind runs.
    View root = inflater.inflate(R.layout.item_mtt_hot_sno_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
