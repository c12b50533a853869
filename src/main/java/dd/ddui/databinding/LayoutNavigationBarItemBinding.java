/*
 * Wraps a navigation bar item layout whose only view is an AutoStateButton. The layout has no
 * children to look up.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.evvedor.navigationbar.AutoStateButton;

/**
 * Item for NavigationBarView
 */
public final class LayoutNavigationBarItemBinding implements ViewBinding {
  @NonNull
  private final AutoStateButton rootButton;

  private LayoutNavigationBarItemBinding(@NonNull AutoStateButton rootButton) {
    this.rootButton = rootButton;
  }

  @Override
  @NonNull
  public AutoStateButton getRoot() {
    return rootButton;
  }

  @NonNull
  public static LayoutNavigationBarItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * When attachToParent is true with a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static LayoutNavigationBarItemBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = layoutInflater.inflate(2131494685, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind needs no ID lookups; it only checks and casts the root.
   */
  @NonNull
  public static LayoutNavigationBarItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView, instead of passing silently through
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutoStateButton throws ClassCastException here.
    AutoStateButton rootButton = (AutoStateButton) rootView;

    return new LayoutNavigationBarItemBinding(rootButton);
  }
}
