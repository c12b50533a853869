/*
 * Gives typed access to the twenty child views of a search_order_item row. These are nine order
 * TextViews (id, name, shop, status, time, address, count, price, total), five action TextViews
 * (pay, cancel, confirm, comment, delete), three LinearLayout rows, two divider views and a
 * ConstraintLayout Group. inflate() builds the tree, and bind() looks up every child by id in a
 * fixed order, returning an instance only when all twenty are found. Any absent child makes bind()
 * throw and name the first missing id, so every id listed in bind() must exist in the layout.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class SearchOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView deleteText;

  /**
   * A ConstraintLayout Group applies visibility to the views it references as one unit; which
   * views it references is set in the layout, not in this class.
   */
  @NonNull
  public final Group itemGroup;

  @NonNull
  public final LinearLayout priceRow;

  /**
   * bottomDivider and topDivider are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView orderAddressText;

  @NonNull
  public final TextView orderCountText;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderNameText;

  @NonNull
  public final TextView orderPriceText;

  @NonNull
  public final TextView orderShopText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderTimeText;

  @NonNull
  public final TextView orderTotalText;

  @NonNull
  public final TextView payText;

  /**
   * Parameter order follows bind()'s lookup order (dividers, TextViews, rows, group), which
   * differs from the field declaration order. Fourteen TextViews and three LinearLayouts are
   * passed by position, so a mismatch between this list and the call in bind() compiles but wires
   * fields to the wrong views.
   */
  private SearchOrderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull View topDivider, @NonNull TextView cancelText, @NonNull TextView commentText,
      @NonNull TextView confirmText, @NonNull TextView deleteText,
      @NonNull TextView orderAddressText, @NonNull TextView orderCountText,
      @NonNull TextView orderIdText, @NonNull TextView orderNameText,
      @NonNull TextView orderPriceText, @NonNull TextView orderShopText,
      @NonNull TextView orderStatusText, @NonNull TextView orderTimeText,
      @NonNull TextView orderTotalText, @NonNull TextView payText,
      @NonNull LinearLayout actionRow, @NonNull LinearLayout priceRow,
      @NonNull LinearLayout infoRow, @NonNull Group itemGroup) {
    // Fields are assigned without checks; bind() has already made sure every argument is non-null,
    // which matches the @NonNull annotations.
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.cancelText = cancelText;
    this.commentText = commentText;
    this.confirmText = confirmText;
    this.deleteText = deleteText;
    this.itemGroup = itemGroup;
    this.priceRow = priceRow;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
    this.infoRow = infoRow;
    this.orderAddressText = orderAddressText;
    this.orderCountText = orderCountText;
    this.orderIdText = orderIdText;
    this.orderNameText = orderNameText;
    this.orderPriceText = orderPriceText;
    this.orderShopText = orderShopText;
    this.orderStatusText = orderStatusText;
    this.orderTimeText = orderTimeText;
    this.orderTotalText = orderTotalText;
    this.payText = payText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving getRoot() unattached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.search_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchOrderItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twenty lookups run in sequence, each assigning id first, and the first null jumps past the
    // return to the throw. For example, if item_group is the only view absent, every earlier
    // search succeeds and the message names item_group.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.order_address_text;
      TextView orderAddressText = ViewBindings.findChildViewById(rootView, id);
      if (orderAddressText == null) {
        break missingId;
      }

      id = R.id.order_count_text;
      TextView orderCountText = ViewBindings.findChildViewById(rootView, id);
      if (orderCountText == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.order_name_text;
      TextView orderNameText = ViewBindings.findChildViewById(rootView, id);
      if (orderNameText == null) {
        break missingId;
      }

      id = R.id.order_price_text;
      TextView orderPriceText = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceText == null) {
        break missingId;
      }

      id = R.id.order_shop_text;
      TextView orderShopText = ViewBindings.findChildViewById(rootView, id);
      if (orderShopText == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.order_time_text;
      TextView orderTimeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeText == null) {
        break missingId;
      }

      id = R.id.order_total_text;
      TextView orderTotalText = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.price_row;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.item_group;
      Group itemGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemGroup == null) {
        break missingId;
      }

      // This is reached only after all twenty lookups succeed. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new SearchOrderItemBinding((ConstraintLayout) rootView, bottomDivider, topDivider,
          cancelText, commentText, confirmText, deleteText, orderAddressText, orderCountText,
          orderIdText, orderNameText, orderPriceText, orderShopText, orderStatusText,
          orderTimeText, orderTotalText, payText, actionRow, priceRow, infoRow, itemGroup);
    }
    // getResourceName turns the last assigned id into its package:id/entry name, which becomes the
    // suffix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
