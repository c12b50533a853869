/*
 * Binds a common module-settings layout: a LinearLayout root with a nested module preview, a
 * SwitchView and a ConstraintLayout. Both inflate overloads end in bind, which looks up each child
 * in turn and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class WorkModuleCommonSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the preview's own binding, so callers use its fields instead of calling findViewById
   * on a raw view.
   */
  @NonNull
  public final LayoutModulePreviewBinding modulePreview;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final ConstraintLayout container;

  private WorkModuleCommonSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutModulePreviewBinding modulePreview, @NonNull SwitchView switchView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.modulePreview = modulePreview;
    this.switchView = switchView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkModuleCommonSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkModuleCommonSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually, so bind gets the inflated root; attaching with a null
    // parent throws before binding.
    View root = inflater.inflate(2131495116, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkModuleCommonSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131302103;
      View modulePreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePreview == null) {
        break missingId;
      }
      // Wraps the preview before looking up the switch, so any failure inside the nested bind
      // propagates first and the later children are never checked.
      LayoutModulePreviewBinding binding_modulePreview = LayoutModulePreviewBinding.bind(modulePreview);

      id = 2131303316;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131305126;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new WorkModuleCommonSettingBinding((LinearLayout) rootView, binding_modulePreview,
          switchView, container);
    }
    // Resolves the id left by the failed lookup into its resource name, which throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
