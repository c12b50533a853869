/*
 * Binds jm_dynamic_load_res_progress, a ConstraintLayout holding a tip TextView and a ProgressBar.
 * bind resolves both children in a fixed order and throws naming the first absent id.
 * JmDynamicViewBinding also calls bind on an included view of this layout, so changing these ids
 * affects that binding too.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class JmDynamicLoadResProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uploadTip;

  @NonNull
  public final ProgressBar uploadProgress;

  private JmDynamicLoadResProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView uploadTip, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.uploadTip = uploadTip;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDynamicLoadResProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDynamicLoadResProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_dynamic_load_res_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDynamicLoadResProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field uploadTip is found under tv_upload_tip; field names and layout ids differ here,
      // so search by id when editing the layout.
      id = R.id.tv_upload_tip;
      TextView uploadTip = rootView.findViewById(id);
      if (uploadTip == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      ProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      return new JmDynamicLoadResProgressBinding((ConstraintLayout) rootView, uploadTip,
          uploadProgress);
    }
    // Reached only via break, with id set to the failed lookup. If upload_progress is missing, the
    // message names that id, because tv_upload_tip was already resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
