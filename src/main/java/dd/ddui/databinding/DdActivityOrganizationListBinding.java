/*
 * Wraps a layout whose root is a FrameLayout and exposes that root both through getRoot and as the
 * public container field. Each inflate overload ends in bind, and bind can also take a view the
 * caller already has. bind casts the root, so a root of any other type fails with a
 * ClassCastException.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdActivityOrganizationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DdActivityOrganizationListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityOrganizationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityOrganizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout parameters and defers the add, so a
    // true attachToParent needs a non-null parent on the next line.
    View root = inflater.inflate(2131493062, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityOrganizationListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is not a child lookup but the root itself, so both fields hold the same
    // FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new DdActivityOrganizationListBinding((FrameLayout) rootView, container);
  }
}
