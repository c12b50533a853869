/*
 * Binds a dialog layout with three required text views and a plain View divider to final typed
 * fields. The inflate overloads hand the inflated root to bind, which checks each child in a fixed
 * order and throws with the resource name of the first one missing. The third lookup uses an id
 * from the ConstraintLayout library's R class instead of a numeric id.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBindChinaAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  private LayoutBindChinaAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView contentText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.contentText = contentText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBindChinaAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindChinaAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params that fit the parent; adding
    // the view is left to the flag.
    View root = inflater.inflate(2131494619, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBindChinaAccountDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the error names when several views are absent.
      id = 2131296784;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296826;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Resolves through the ConstraintLayout library's R class, so the view must carry that
      // library's content id rather than an id declared by the app.
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131305158;
      // Typed as a plain View, so any view kind under this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups have succeeded.
      return new LayoutBindChinaAccountDialogBinding((ConstraintLayout) rootView, titleText,
          messageText, contentText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
