/*
 * Binds the logout_select_dialog layout, a RelativeLayout root with three required buttons, to the
 * typed fields cancel, changeAccount and logout. inflate builds the tree and bind looks up the
 * three ids in order, then either returns a binding or throws a NullPointerException naming the
 * first absent id.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.memodule.R;

public final class LogoutSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button changeAccount;

  @NonNull
  public final Button logout;

  /**
   * The btn-prefixed parameter names come from the ids; the fields drop the prefix.
   */
  private LogoutSelectDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnChangeAccount, @NonNull Button btnLogout) {
    this.rootView = rootView;
    this.cancel = btnCancel;
    this.changeAccount = btnChangeAccount;
    this.logout = btnLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent only supplies LayoutParams, and attaching follows if
    // requested.
    View root = inflater.inflate(R.layout.logout_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutSelectDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // If btn_cancel is found but btn_changeAccount is not, id equals R.id.btn_changeAccount at the
    // break and btn_logout is never looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btn_changeAccount;
      Button changeAccount = rootView.findViewById(id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout.
      return new LogoutSelectDialogBinding((RelativeLayout) rootView, cancel, changeAccount,
          logout);
    }
    // getResourceName makes the failed id readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
