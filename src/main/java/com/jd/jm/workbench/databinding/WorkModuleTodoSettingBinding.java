package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class WorkModuleTodoSettingBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, unlike the LinearLayout roots of the other setting bindings,
   * so getRoot returns that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchView switchView;

  /**
   * Typed as a plain View, so the lookup accepts a view of any class under this id and cannot fail
   * with a ClassCastException.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the sort block, so its children are reached through this field rather than
   * a raw view.
   */
  @NonNull
  public final AddedTodoSortBinding addedTodoSort;

  @NonNull
  public final ConstraintLayout container;

  private WorkModuleTodoSettingBinding(@NonNull NestedScrollView rootView, @NonNull ImageView icon,
      @NonNull SwitchView switchView, @NonNull View divider, @NonNull RecyclerView recyclerView,
      @NonNull AddedTodoSortBinding addedTodoSort, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.switchView = switchView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.addedTodoSort = addedTodoSort;
    this.container = container;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkModuleTodoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkModuleTodoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so bind gets the inflated root; with attachToParent
    // true and parent null, addView throws before binding.
    View root = inflater.inflate(2131495118, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkModuleTodoSettingBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still set, which lets the shared code after the block
    // report the exact missing view.
    missingId: {
      id = 2131299077;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131303316;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131303735;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131303737;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131303738;
      View addedTodoSort = ViewBindings.findChildViewById(rootView, id);
      if (addedTodoSort == null) {
        break missingId;
      }
      // The nested bind runs before the container lookup, so an exception from it stops the method
      // first.
      AddedTodoSortBinding binding_addedTodoSort = AddedTodoSortBinding.bind(addedTodoSort);

      id = 2131305126;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a NestedScrollView throws ClassCastException after all
      // children have been found.
      return new WorkModuleTodoSettingBinding((NestedScrollView) rootView, icon, switchView, divider,
          recyclerView, binding_addedTodoSort, container);
    }
    // Resolves the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
