/*
 * Binds image_operate_select_dialog, a RelativeLayout holding three buttons for cancel, QR
 * recognition and image saving. The inflate overloads create the view and pass it to bind, which
 * finds the buttons in turn and returns a binding only when all exist; the first gap ends the
 * search with a NullPointerException naming that ID.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;

public final class ImageOperateSelectDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button recognitionQrButton;

  @NonNull
  public final Button saveImageButton;

  private ImageOperateSelectDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelButton, @NonNull Button recognitionQrButton,
      @NonNull Button saveImageButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.recognitionQrButton = recognitionQrButton;
    this.saveImageButton = saveImageButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOperateSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOperateSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater but attach is always false; addView then attaches when
    // asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.image_operate_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOperateSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null; id then still holds the ID that was
    // being sought.
    missingId: {
      // The first lookup uses the R.id constant of the cancel button in this layout, or binding
      // fails with a missing-view exception.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The resource name uses a capital QR, while the field is spelled recognitionQrButton.
      id = R.id.recognition_QR_button;
      Button recognitionQrButton = ViewBindings.findChildViewById(rootView, id);
      if (recognitionQrButton == null) {
        break missingId;
      }

      id = R.id.save_image_button;
      Button saveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveImageButton == null) {
        break missingId;
      }

      return new ImageOperateSelectDialogBinding((RelativeLayout) rootView, cancelButton,
          recognitionQrButton, saveImageButton);
    }
    // Example: if save_image_button is missing, the first two lookups pass, id equals
    // R.id.save_image_button, and the exception message ends in that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
