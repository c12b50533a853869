/*
 * Binds a layout with a ConstraintLayout root and five child views: three TextViews and two plain
 * Views. inflate loads the layout and passes its root to bind, which looks each child up by id.
 * bind returns a fully populated instance through the private constructor, or throws naming the
 * first missing view.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCustomerServiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  /**
   * topDivier and topDivisor1 are typed plain View, so any view type at their ids binds; they can
   * only fail by being absent.
   */
  @NonNull
  public final View topDivier;

  @NonNull
  public final View topDivisor1;

  private DialogCustomerServiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull TextView confirmText,
      @NonNull View topDivier, @NonNull View topDivisor1) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.topDivier = topDivier;
    this.topDivisor1 = topDivisor1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, is returned and bound.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(2131493527, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the thrown exception.
    int id;
    // Lookups run messageText, titleText, confirmText, topDivier, topDivisor1. If both titleText
    // and topDivisor1 were absent, the block breaks at titleText with id holding its value, and
    // only titleText is reported.
    missingId: {
      id = 2131303998;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131304612;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304758;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = 2131305094;
      View topDivier = ViewBindings.findChildViewById(rootView, id);
      if (topDivier == null) {
        break missingId;
      }

      id = 2131305175;
      View topDivisor1 = ViewBindings.findChildViewById(rootView, id);
      if (topDivisor1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even though all five lookups succeeded.
      return new DialogCustomerServiceViewBinding((ConstraintLayout) rootView, messageText,
          titleText, confirmText, topDivier, topDivisor1);
    }
    // getResourceName maps id to its full resource name for the message, or throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
