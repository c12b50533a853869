/*
 * Binds the dialog_logout_view layout, a ConstraintLayout root with a button container, a title
 * and two text buttons, to typed fields. inflate builds the tree and passes it to bind, which
 * finds the four children in order and either returns a complete binding or throws naming the
 * first id that is missing.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class DialogLogoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private DialogLogoutViewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout buttonContainer, @NonNull TextView titleView,
      @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootLayout = rootLayout;
    this.buttonContainer = buttonContainer;
    this.titleView = titleView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLogoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation and only when attachToParent is true; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dialog_logout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The container comes from dialog_button_container and titleView from shop_name_content;
      // confirmButton is jmui_sure_tv and cancelButton is jmui_cancel_tv.
      id = R.id.dialog_button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.shop_name_content;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jmui_sure_tv;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jmui_cancel_tv;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new DialogLogoutViewBinding((ConstraintLayout) rootView, buttonContainer, titleView,
          confirmButton, cancelButton);
    }
    // Reached only through a break; if every child but jmui_cancel_tv is found, the message names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
