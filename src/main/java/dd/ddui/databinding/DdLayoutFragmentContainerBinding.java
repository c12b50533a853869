/*
 * Binds the dd_layout_fragment_container layout, whose root is a WindowInsetsFrameLayout. The same
 * object is exposed both through getRoot and as containerLayout. The inflate overloads inflate the
 * layout and delegate to bind, which checks for null and casts the root. No child lookup is
 * involved.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dd.ddui.R;

import jd.dd.waiter.v2.gui.widgets.WindowInsetsFrameLayout;

public final class DdLayoutFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final WindowInsetsFrameLayout rootView;

  /**
   * containerLayout refers to the same view as rootView, not to a child of it.
   */
  @NonNull
  public final WindowInsetsFrameLayout containerLayout;

  private DdLayoutFragmentContainerBinding(@NonNull WindowInsetsFrameLayout rootView,
      @NonNull WindowInsetsFrameLayout containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_fragment_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutFragmentContainerBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast, with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // containerLayout is the root itself, so a root of any other type throws ClassCastException.
    WindowInsetsFrameLayout containerLayout = (WindowInsetsFrameLayout) rootView;

    return new DdLayoutFragmentContainerBinding((WindowInsetsFrameLayout) rootView, containerLayout
    );
  }
}
