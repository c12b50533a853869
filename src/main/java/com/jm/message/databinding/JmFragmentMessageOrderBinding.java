/*
 * Gives typed access to the views of the jm_fragment_message_order layout, whose root is a
 * LinearLayout. The children are a back AppCompatImageView, header and content LinearLayouts, a
 * RecyclerView, a SwipeRefreshLayout, empty and count TextViews, and a divider View. inflate
 * builds the tree and passes it to bind. bind finds the eight children by id in order and returns
 * the binding only when every one exists; otherwise it throws, naming the first missing id.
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

public final class JmFragmentMessageOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Looked up by the id order_list, the same id the other order bindings use for their lists.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  private JmFragmentMessageOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView emptyText,
      @NonNull TextView countText, @NonNull View divider) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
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
  public static JmFragmentMessageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentMessageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root; when attachToParent is
    // true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jm_fragment_message_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentMessageOrderBinding bind(@NonNull View rootView) {
    int id;
    // If back_image, header_layout and content_layout are found but order_list is not, id is
    // R.id.order_list when the block is left. The exception then names that resource, and
    // refreshLayout and the later ids are never searched.
    missingId: {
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
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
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

      // Every field is non-null at this point, because any null lookup has already left the block.
      // The LinearLayout cast throws ClassCastException for a root of another type.
      return new JmFragmentMessageOrderBinding((LinearLayout) rootView, backImage, headerLayout,
          contentLayout, recyclerList, refreshLayout, emptyText, countText, divider);
    }
    // Because the message carries the full resource name, a child missing from the layout file
    // fails here at bind time, and no binding with a null field is ever built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
