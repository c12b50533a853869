/*
 * Binds a layout with a ConstraintLayout root and four TextView children, two of which are named
 * dialogButton1 and dialogButton2. inflate loads the layout and passes the root to bind, which
 * looks each child up by id. bind builds the instance only when all four exist, and otherwise
 * throws with the first missing view's resource name.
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

public final class DialogDeletecuruserViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed TextView, so the layout may hold a TextView or any subclass such as Button at this id. A
   * view that is not a TextView fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView dialogButton1;

  @NonNull
  public final TextView dialogButton2;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogDeletecuruserViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogButton1, @NonNull TextView dialogButton2,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dialogButton1 = dialogButton1;
    this.dialogButton2 = dialogButton2;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeletecuruserViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeletecuruserViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root. A null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(2131493528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeletecuruserViewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the thrown exception.
    int id;
    // Order is dialogButton1, dialogButton2, messageText, titleText. A break leaves id at the
    // failing lookup's value, which the message below reports.
    missingId: {
      id = 2131297829;
      TextView dialogButton1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton1 == null) {
        break missingId;
      }

      id = 2131297830;
      TextView dialogButton2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton2 == null) {
        break missingId;
      }

      id = 2131297840;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131297842;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a ConstraintLayout.
      return new DialogDeletecuruserViewBinding((ConstraintLayout) rootView, dialogButton1,
          dialogButton2, messageText, titleText);
    }
    // getResourceName throws Resources.NotFoundException instead of naming the view if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
