/*
 * Wraps one item layout whose LinearLayout root holds a RelativeLayout content area, a title, four
 * custom text views and two plain views, and exposes each as a typed field. inflate turns the
 * layout resource into views and passes the root to bind. bind checks the eight children in order
 * and throws naming the first absent id. Instances exist only after every check passes, so all
 * fields are non-null.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * Immutable holder; every field is final and set once in the private constructor.
 */
public final class ItemCWorkbenchShopDataBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another type throws
   * ClassCastException in bind, but only after all eight lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JDZhengHeiRegularTextView salesText;

  @NonNull
  public final JDZhengHeiRegularTextView orderText;

  @NonNull
  public final JDZhengHeiRegularTextView visitText;

  @NonNull
  public final JDZhengHeiRegularTextView refundText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  private ItemCWorkbenchShopDataBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleText,
      @NonNull JDZhengHeiRegularTextView salesText, @NonNull JDZhengHeiRegularTextView orderText,
      @NonNull JDZhengHeiRegularTextView visitText,
      @NonNull JDZhengHeiRegularTextView refundText, @NonNull View topDivider,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.salesText = salesText;
    this.orderText = orderText;
    this.visitText = visitText;
    this.refundText = refundText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: no parent is given, so no layout params come from a container.
   */
  @NonNull
  public static ItemCWorkbenchShopDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCWorkbenchShopDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the item root rather than parent. addView
    // below attaches it when asked, and then parent must not be null.
    View root = inflater.inflate(2131493997, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every public field comes from a child lookup; the root is reachable only through getRoot.
   */
  @NonNull
  public static ItemCWorkbenchShopDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Example: with contentLayout and titleText present but salesText absent, the break leaves id
    // on the third value and the exception names that resource.
    missingId: {
      id = 2131302606;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131304380;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304576;
      JDZhengHeiRegularTextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = 2131304874;
      JDZhengHeiRegularTextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = 2131304885;
      JDZhengHeiRegularTextView visitText = ViewBindings.findChildViewById(rootView, id);
      if (visitText == null) {
        break missingId;
      }

      id = 2131304888;
      JDZhengHeiRegularTextView refundText = ViewBindings.findChildViewById(rootView, id);
      if (refundText == null) {
        break missingId;
      }

      id = 2131305013;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131305014;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast happens here, last.
      return new ItemCWorkbenchShopDataBinding((LinearLayout) rootView, contentLayout, titleText,
          salesText, orderText, visitText, refundText, topDivider, bottomDivider);
    }
    // The resource name is looked up only on this failure path, using the id kept from the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
