/*
 * Binds a layout whose root is a SwipeRefreshLayout and which contains two included sub-layouts,
 * each wrapped in its own binding class from another package. bind finds each included view by id
 * and hands it to that class's bind. The root itself serves both as getRoot and as the
 * swipeRefreshLayout field.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.databinding.CommonRecyclerviewLayoutBinding;
import com.jm.ui.databinding.JmuiListviewemptyBinding;

public final class JmAccountInfoActivityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Binding over the included view found under the root by id; its own children are resolved by
   * JmuiListviewemptyBinding.bind.
   */
  @NonNull
  public final JmuiListviewemptyBinding listEmptyBinding;

  @NonNull
  public final CommonRecyclerviewLayoutBinding recyclerBinding;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private JmAccountInfoActivityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull JmuiListviewemptyBinding listEmptyBinding,
      @NonNull CommonRecyclerviewLayoutBinding recyclerBinding,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.listEmptyBinding = listEmptyBinding;
    this.recyclerBinding = recyclerBinding;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmAccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmAccountInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494394, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmAccountInfoActivityBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = 2131298033;
      View listEmptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyBinding == null) {
        break missingId;
      }
      // The found view goes straight to the nested binding's bind, and that call finishes before
      // the next id is looked up.
      JmuiListviewemptyBinding binding_listEmptyBinding = JmuiListviewemptyBinding.bind(listEmptyBinding);

      id = 2131300986;
      View recyclerBinding = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBinding == null) {
        break missingId;
      }
      CommonRecyclerviewLayoutBinding binding_recyclerBinding = CommonRecyclerviewLayoutBinding.bind(recyclerBinding);

      // The root doubles as the swipeRefreshLayout field, so no lookup is needed; a root of
      // another type fails this cast.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new JmAccountInfoActivityBinding((SwipeRefreshLayout) rootView,
          binding_listEmptyBinding, binding_recyclerBinding, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
