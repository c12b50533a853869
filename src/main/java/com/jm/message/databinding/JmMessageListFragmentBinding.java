/*
 * Inflates layout jm_message_list_fragment and binds seven required children of its LinearLayout
 * root: two text views, a header layout, an image, a RelativeLayout, a RecyclerView and a
 * SwipeRefreshLayout. Callers use inflate to create the tree, or bind for a tree they already
 * have, and both paths end in the same lookups. Lookups run in declaration order and stop at the
 * first null, throwing NullPointerException with that view's resource name, so a returned binding
 * has every field set.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmMessageListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatListAllCount;

  @NonNull
  public final LinearLayout chatListHeadView;

  @NonNull
  public final TextView chatListSubTitle;

  @NonNull
  public final ImageView chatListSubTitleImg;

  @NonNull
  public final RelativeLayout chatListSubTitleRb;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * is non-null.
   */
  private JmMessageListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatListAllCount, @NonNull LinearLayout chatListHeadView,
      @NonNull TextView chatListSubTitle, @NonNull ImageView chatListSubTitleImg,
      @NonNull RelativeLayout chatListSubTitleRb, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatListAllCount = chatListAllCount;
    this.chatListHeadView = chatListHeadView;
    this.chatListSubTitle = chatListSubTitle;
    this.chatListSubTitleImg = chatListSubTitleImg;
    this.chatListSubTitleRb = chatListSubTitleRb;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMessageListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the inflated root instead of the parent; when
    // attachToParent is true the root is added explicitly, so parent must not be null in that
    // case.
    View root = inflater.inflate(R.layout.jm_message_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMessageListFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed check share one error path, and id holds the last id
    // tried. Example: if chatListSubTitleImg is missing, the first three lookups succeed, id is
    // left at R.id.chatListSubTitleImg, and the message names that entry.
    missingId: {
      id = R.id.chatListAllCount;
      TextView chatListAllCount = ViewBindings.findChildViewById(rootView, id);
      if (chatListAllCount == null) {
        break missingId;
      }

      id = R.id.chatListHeadView;
      LinearLayout chatListHeadView = ViewBindings.findChildViewById(rootView, id);
      if (chatListHeadView == null) {
        break missingId;
      }

      id = R.id.chatListSubTitle;
      TextView chatListSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatListSubTitle == null) {
        break missingId;
      }

      id = R.id.chatListSubTitleImg;
      ImageView chatListSubTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (chatListSubTitleImg == null) {
        break missingId;
      }

      id = R.id.chatListSubTitleRb;
      RelativeLayout chatListSubTitleRb = ViewBindings.findChildViewById(rootView, id);
      if (chatListSubTitleRb == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; any other type fails
      // with ClassCastException.
      return new JmMessageListFragmentBinding((LinearLayout) rootView, chatListAllCount,
          chatListHeadView, chatListSubTitle, chatListSubTitleImg, chatListSubTitleRb, recyclerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
