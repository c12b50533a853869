/*
 * Gives typed access to the jm_fragment_message_order_new layout, whose root is a LinearLayout.
 * The root is exposed twice, as getRoot and as topLayout. Eight children are found by id: a back
 * AppCompatImageView, header and content LinearLayouts, a RecyclerView, a SwipeRefreshLayout, two
 * TextViews and a divider View. inflate builds the tree and hands it to bind. bind either returns
 * a binding with every field set or throws, naming the first missing id.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmFragmentMessageOrderNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself rather than a child; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  private JmFragmentMessageOrderNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull AppCompatImageView backImage,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView orderList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView emptyText, @NonNull TextView countText, @NonNull View divider) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.orderList = orderList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.countText = countText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFragmentMessageOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentMessageOrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root. When attachToParent is true, the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jm_fragment_message_order_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentMessageOrderNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a LinearLayout throws ClassCastException
      // directly instead of taking the missing-id path.
      LinearLayout topLayout = (LinearLayout) rootView;

      // The eight lookups use the same ids, in the same order, as JmFragmentMessageOrderBinding.
      // For a given set of missing views, both bindings report the same first id.
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. rootView and topLayout are passed as the
      // same object.
      return new JmFragmentMessageOrderNewBinding((LinearLayout) rootView, topLayout, backImage,
          headerLayout, contentLayout, orderList, refreshLayout, emptyText, countText, divider);
    }
    // Reports the first absent child by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
