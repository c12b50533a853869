/*
 * Binds a layout holding one RecyclerView whose views are inflated directly into a required
 * parent, and that parent becomes the binding's root.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutThreeStepTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child bind requires; it must be a RecyclerView or a subclass for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView taskList;

  private LayoutThreeStepTaskBinding(@NonNull View rootView, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeStepTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the non-null parent, and the lookup in bind
    // then searches inside that parent.
    inflater.inflate(2131494710, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutThreeStepTaskBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break reaches the throw, which names the missing list's id.
    missingId: {
      id = 2131302356;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      return new LayoutThreeStepTaskBinding(rootView, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
