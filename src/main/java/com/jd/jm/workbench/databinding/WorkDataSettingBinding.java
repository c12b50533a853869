/*
 * Binds a data-settings layout: a LinearLayout root holding a nested module preview, a
 * RecyclerView, a SwitchView and a ConstraintLayout. inflate always ends in bind. bind resolves
 * each child in order, then either builds the binding or throws a NullPointerException naming the
 * first missing id. The module preview is wrapped by its own LayoutModulePreviewBinding, so it is
 * bound as part of this same call.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class WorkDataSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the nested layout as its own binding rather than a bare View, so its children are
   * reached through this field.
   */
  @NonNull
  public final LayoutModulePreviewBinding modulePreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final ConstraintLayout container;

  private WorkDataSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutModulePreviewBinding modulePreview, @NonNull RecyclerView recyclerView,
      @NonNull SwitchView switchView, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.modulePreview = modulePreview;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkDataSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkDataSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the inflated root and never
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131495115, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkDataSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131302103;
      View modulePreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePreview == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so any exception it throws ends this
      // method before the RecyclerView, switch and container are checked.
      LayoutModulePreviewBinding binding_modulePreview = LayoutModulePreviewBinding.bind(modulePreview);

      id = 2131302419;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // The unchecked cast throws a ClassCastException if the root is not a LinearLayout, even
      // though every child was found.
      return new WorkDataSettingBinding((LinearLayout) rootView, binding_modulePreview,
          recyclerView, switchView, container);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
