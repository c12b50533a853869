/*
 * Binds a module-settings layout: a LinearLayout root holding a RecyclerView, a SwitchView, a
 * ConstraintLayout and three nested layouts. The nested layouts are the module preview, a
 * mutual-default setting block and an added-plugin sort block. Each nested layout is wrapped in
 * its own binding class inside bind, so one call to bind walks the whole tree. The first missing
 * id, found at any point in that walk, stops construction with a NullPointerException naming it.
 * The inflate overloads only create the root and hand it to bind.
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

public final class WorkModuleSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutModulePreviewBinding modulePreview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the mutual-default block, built from the view found under its id in bind.
   */
  @NonNull
  public final MutualDefaultSettingBinding mutualDefaultSetting;

  /**
   * Nested binding for the added-plugin sort block, built the same way.
   */
  @NonNull
  public final AddedPluginSortBinding addedPluginSort;

  private WorkModuleSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutModulePreviewBinding modulePreview, @NonNull RecyclerView recyclerView,
      @NonNull SwitchView switchView, @NonNull ConstraintLayout container,
      @NonNull MutualDefaultSettingBinding mutualDefaultSetting,
      @NonNull AddedPluginSortBinding addedPluginSort) {
    this.rootView = rootView;
    this.modulePreview = modulePreview;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.container = container;
    this.mutualDefaultSetting = mutualDefaultSetting;
    this.addedPluginSort = addedPluginSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkModuleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkModuleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the root rather than parent, then attaches by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131495117, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkModuleSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = 2131302103;
      View modulePreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePreview == null) {
        break missingId;
      }
      // Built right after its lookup, so an exception from the nested bind stops this method
      // before the RecyclerView is looked up.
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

      id = 2131305128;
      View mutualDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (mutualDefaultSetting == null) {
        break missingId;
      }
      // id is already set to the mutual-default block's value, so a missing block is reported by
      // that id. An exception raised inside the nested bind comes from that class instead.
      MutualDefaultSettingBinding binding_mutualDefaultSetting = MutualDefaultSettingBinding.bind(mutualDefaultSetting);

      id = 2131305142;
      View addedPluginSort = ViewBindings.findChildViewById(rootView, id);
      if (addedPluginSort == null) {
        break missingId;
      }
      // Last nested binding; once it succeeds, all six children are known to be present.
      AddedPluginSortBinding binding_addedPluginSort = AddedPluginSortBinding.bind(addedPluginSort);

      // Argument order must follow the constructor signature, and the root cast is unchecked, so a
      // non-LinearLayout root throws ClassCastException.
      return new WorkModuleSettingBinding((LinearLayout) rootView, binding_modulePreview,
          recyclerView, switchView, container, binding_mutualDefaultSetting,
          binding_addedPluginSort);
    }
    // Turns the id of the failed lookup into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
