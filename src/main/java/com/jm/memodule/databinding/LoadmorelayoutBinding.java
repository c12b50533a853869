/*
 * Turns a layout whose only bound child is one LinearLayout into an object with typed fields.
 * inflate builds it from a fixed layout resource and passes the root to bind. bind looks up that
 * single child and throws, naming the id, if it is absent.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadmorelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout nested under the root and separate from it, because the lookup never
   * matches the root.
   */
  @NonNull
  public final LinearLayout loadMoreLayout;

  private LoadmorelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadMoreLayout) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmorelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmorelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view, so the cast in bind applies to
    // it.
    View root = inflater.inflate(2131494746, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmorelayoutBinding bind(@NonNull View rootView) {
    // With one lookup, the id is written inline rather than tracked in a variable. The same
    // literal must be kept in step with the error message below.
    LinearLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, 2131298856);
    if (loadMoreLayout == null) {
      String missingId = rootView.getResources().getResourceName(2131298856);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new LoadmorelayoutBinding((LinearLayout) rootView, loadMoreLayout);
  }
}
