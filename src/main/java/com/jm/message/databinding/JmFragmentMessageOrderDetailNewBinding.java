/*
 * Gives typed access to the jm_fragment_message_order_detail_new layout, whose root is a
 * ConstraintLayout. Only three children are looked up by id: a LinearLayout, a RecyclerView and a
 * TextView. contentLayout is not looked up; it is the root itself. inflate builds the tree and
 * passes it to bind, which either returns the binding or throws, naming the first missing id.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmFragmentMessageOrderDetailNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, so getRoot() and contentLayout refer to one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView statusText;

  private JmFragmentMessageOrderDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout listLayout,
      @NonNull RecyclerView orderList, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.orderList = orderList;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFragmentMessageOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentMessageOrderDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.jm_fragment_message_order_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentMessageOrderDetailNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.count_text;
      // statusText is bound from the id count_text, which the other order layouts bind as
      // countText.
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new JmFragmentMessageOrderDetailNewBinding((ConstraintLayout) rootView, contentLayout,
          listLayout, orderList, statusText);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
