/*
 * Binds a ConstraintLayout root holding one required ImageView for a preview. Either inflate
 * overload produces the root and calls bind. bind returns the binding only when the ImageView
 * exists under that root and throws otherwise.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutModulePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView previewImage;

  private LayoutModulePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModulePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attachment. The caller must add the returned root
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModulePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root for bind. Attaching is left
    // to the attachToParent branch below.
    View root = inflater.inflate(2131494678, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModulePreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = 2131299077;
      // If this lookup fails, id still holds 2131299077 and the exception carries that resource's
      // name. The cast on the next step is never reached.
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      return new LayoutModulePreviewBinding((ConstraintLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
