/*
 * Binds a layout whose FrameLayout root holds a NavigationBarView and a FrameLayout container.
 * inflate inflates without attaching, optionally adds the view to parent, and calls bind. bind
 * requires the navigation bar and one container by ID, and throws NullPointerException naming the
 * first one missing. The root is cast rather than looked up.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.evvedor.navigationbar.NavigationBarView;

/**
 * Layout holding a NavigationBarView
 */
public final class LayoutNavigationBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final NavigationBarView navigationBar;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final FrameLayout secondContainer;

  private LayoutNavigationBarBinding(@NonNull FrameLayout rootLayout,
      @NonNull NavigationBarView navigationBar, @NonNull FrameLayout firstContainer,
      @NonNull FrameLayout secondContainer) {
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutNavigationBarBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so inflate returns the layout's own root. A true
    // attachToParent needs a non-null parent.
    View root = layoutInflater.inflate(2131494683, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationBarBinding bind(@NonNull View rootView) {
    int id;
    // Only two IDs are looked up here. id is set before each search so that the message after a
    // break names the missing view.
    missingId: {
      id = 2131301796;
      NavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast runs only after the navigation bar was found, so a missing bar is reported before
      // a wrong root type raises ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = 2131301798;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      return new LayoutNavigationBarBinding(rootLayout, navigationBar, rootLayout, firstContainer);
    }
    // Reached only through a break; id then holds the navigation bar's ID or the container's ID,
    // whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
