/*
 * Binds the buttons of the upload_avatar_select_dialog layout to typed fields so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required button under the root and builds the binding only when all three
 * exist. Otherwise it throws, naming the first id it could not find. The binding keeps no other
 * state, so one instance lasts as long as the view tree it wraps.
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

public final class UploadAvatarSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAlbum;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPhotograph;

  private UploadAvatarSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAlbum, @NonNull Button btnCancel, @NonNull Button btnPhotograph) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.btnCancel = btnCancel;
    this.btnPhotograph = btnPhotograph;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAvatarSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAvatarSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for that parent type.
    // Attaching is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.upload_avatar_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAvatarSelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_album;
      Button btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_photograph;
      Button btnPhotograph = rootView.findViewById(id);
      if (btnPhotograph == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new UploadAvatarSelectDialogBinding((RelativeLayout) rootView, btnAlbum, btnCancel,
          btnPhotograph);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
