/*
 * Binds three child views of a layout with a LinearLayout root, plus the root itself, to typed
 * final fields. inflate produces the root and hands it to bind, which finds each required view
 * before it calls the private constructor.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMerchantStepSubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object that getRoot returns, because bind takes it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout subTaskLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemMerchantStepSubTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout subTaskLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subTaskLayout = subTaskLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantStepSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, nothing is attached and the root has no parent layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantStepSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494067, parent, false);
    // Needs a non-null parent: with a null parent and a true flag, this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantStepSubTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296835;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // There is no lookup here, so this view can never be the one reported missing. A root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout subTaskLayout = (LinearLayout) rootView;

      id = 2131304715;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304716;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemMerchantStepSubTaskBinding((LinearLayout) rootView, titleText, subTaskLayout,
          firstText, secondText);
    }
    // id still holds the first id not found, in the order titleText, firstText, secondText, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
