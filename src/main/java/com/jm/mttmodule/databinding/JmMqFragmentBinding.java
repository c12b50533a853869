/*
 * Binds the jm_mq_fragment layout, whose root is a RelativeLayout, to six typed children: a header
 * bar, a RecyclerView list, an empty-state layout, a VerticalSwipeRefreshLayout, a sticky footer
 * and a tips TextView. The inflate overloads create the tree and delegate to bind. bind resolves
 * each child by id and either returns a fully populated instance or throws a NullPointerException
 * naming the first id it could not find. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.view.VerticalSwipeRefreshLayout;

public final class JmMqFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final VerticalSwipeRefreshLayout refLayout;

  @NonNull
  public final LinearLayout stickyFooter;

  @NonNull
  public final TextView tvTips;

  private JmMqFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headbar,
      @NonNull RecyclerView list, @NonNull LinearLayout llEmpty,
      @NonNull VerticalSwipeRefreshLayout refLayout, @NonNull LinearLayout stickyFooter,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.list = list;
    this.llEmpty = llEmpty;
    this.refLayout = refLayout;
    this.stickyFooter = stickyFooter;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMqFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is supplied only for layout params. With attachToRoot false, the inflater returns the
    // layout's own root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.jm_mq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMqFragmentBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    // The six lookups run in the order headbar, list, llEmpty, refLayout, stickyFooter, tvTips. If
    // headbar and tvTips are both missing, only headbar is reported, because the block exits on
    // the first null.
    missingId: {
      id = R.id.headbar;
      LinearLayout headbar = ViewBindings.findChildViewById(rootView, id);
      if (headbar == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.refLayout;
      VerticalSwipeRefreshLayout refLayout = ViewBindings.findChildViewById(rootView, id);
      if (refLayout == null) {
        break missingId;
      }

      id = R.id.stickyFooter;
      LinearLayout stickyFooter = ViewBindings.findChildViewById(rootView, id);
      if (stickyFooter == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // all six children were found.
      return new JmMqFragmentBinding((RelativeLayout) rootView, headbar, list, llEmpty, refLayout,
          stickyFooter, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
