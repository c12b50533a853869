/*
 * Inflates meltatix_permission_dialog and resolves each of its seven child views by ID into public
 * fields, keeping the LinearLayout root for getRoot(). Both inflate overloads end in bind, which
 * checks the children one after another and returns the binding only when none is null. The first
 * failed lookup aborts the rest and is reported as a NullPointerException carrying that view's
 * resource name.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;

/**
 * Binding for meltatix_permission_dialog: two bottom bars (bottomLayout and singleBottomLayout) with
 * their buttons, a recycler and a title, all required.
 */
public final class MeltatixPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout singleBottomLayout;

  @NonNull
  public final TextView singleConfirmButton;

  @NonNull
  public final TextView title;

  private MeltatixPermissionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull RecyclerView recycler,
      @NonNull LinearLayout singleBottomLayout, @NonNull TextView singleConfirmButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.recycler = recycler;
    this.singleBottomLayout = singleBottomLayout;
    this.singleConfirmButton = singleConfirmButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeltatixPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeltatixPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent feeds inflation but is never attached here; addView handles attachToParent, so
    // that flag with a null parent fails.
    View root = inflater.inflate(R.layout.meltatix_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeltatixPermissionDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just attempted, which is what the error path reports.
    int id;
    // Leaving this labeled block by break skips the constructor call and lands on the throw below.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.single_bottom_layout;
      LinearLayout singleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleBottomLayout == null) {
        break missingId;
      }

      id = R.id.single_confirm_button;
      TextView singleConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (singleConfirmButton == null) {
        break missingId;
      }

      // This ID constant comes from the ConstraintLayout library's R class, not com.jm.sdk.R, so
      // the title view must carry that library-declared ID.
      id = androidx.constraintlayout.widget.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the final cast to LinearLayout can still throw
      // ClassCastException.
      return new MeltatixPermissionDialogBinding((LinearLayout) rootView, bottomLayout, cancelButton,
          confirmButton, recycler, singleBottomLayout, singleConfirmButton, title);
    }
    // Example: if recycler is missing, bottom_layout, cancel_button and confirm_button resolve
    // first, id is left as R.id.recycler, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
