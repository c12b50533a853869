/*
 * Binds a layout whose views are added straight into a parent supplied by the caller, and that
 * parent then serves as the binding's root. inflate requires the parent, inflates into it and
 * passes the parent to bind. bind looks up two icons and a label text by id and fails with an
 * error naming the first one that is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutStepTitleBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind, kept as a plain View
   * with no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView labelText;

  private LayoutStepTitleBinding(@NonNull View rootView, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the inflated views need a parent to be added
   * to.
   */
  @NonNull
  public static LayoutStepTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    inflater.inflate(2131494703, parent);
    // bind receives the parent itself, so its lookups run over everything inside parent and not
    // only over the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutStepTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any break skips the return and reaches the throw, with id holding the id of the missing
    // view.
    missingId: {
      id = 2131299472;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131299474;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131304708;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // No cast is needed here, so any View is accepted as the root.
      return new LayoutStepTitleBinding(rootView, iconFirst, iconSecond, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
