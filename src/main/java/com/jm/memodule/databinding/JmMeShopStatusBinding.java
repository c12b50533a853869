/*
 * Binds a list screen whose root is a SmartRefreshLayout holding a RecyclerView and an included
 * empty-state layout. bind finds the list by ID and takes the refresh layout from the root itself.
 * It then finds the include's root view and wraps it with JmuiEmptyViewBinding.bind, so the empty
 * state is exposed as a nested binding rather than a plain view. An absent list or include root
 * ends in a NullPointerException naming its ID.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.databinding.JmuiEmptyViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class JmMeShopStatusBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A binding, not a view. Its getRoot() is the included layout's root found under this layout's
   * root.
   */
  @NonNull
  public final JmuiEmptyViewBinding emptyView;

  private JmMeShopStatusBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull JmuiEmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMeShopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMeShopStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is separate, so bind always gets the
    // SmartRefreshLayout root.
    View root = inflater.inflate(2131494457, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMeShopStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131302663;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This line does no lookup and cannot fail. refreshLayout is the root object itself, so it
      // and getRoot() refer to the same widget.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = 2131305165;
      // This lookup only checks that the include's root exists. Its own children are checked next,
      // by the nested bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any view missing inside the included layout is reported by JmuiEmptyViewBinding.bind, not
      // by the labelled block here, because that call is made after the last break.
      JmuiEmptyViewBinding binding_emptyView = JmuiEmptyViewBinding.bind(emptyView);

      return new JmMeShopStatusBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout,
          binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
