/*
 * Binds a row whose ConstraintLayout root holds a text view and a custom WorkFlowView. inflate
 * creates the tree, and bind resolves the two children by id, throwing with the resource name of
 * the first id it cannot find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.WorkFlowView;

public final class ItemWorkFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind takes it from the root cast rather than from
   * a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WorkFlowView workFlowView;

  private ItemWorkFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView,
      @NonNull WorkFlowView workFlowView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.workFlowView = workFlowView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494138, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkFlowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131304380;
      // With only two lookups, a failure reports either the text view's id or, once that view is
      // found, the WorkFlowView's id.
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131305304;
      WorkFlowView workFlowView = (WorkFlowView) ViewBindings.findChildViewById(rootView, id);
      if (workFlowView == null) {
        break missingId;
      }

      return new ItemWorkFlowBinding((ConstraintLayout) rootView, contentLayout, textView,
          workFlowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
