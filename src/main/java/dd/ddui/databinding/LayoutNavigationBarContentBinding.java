/*
 * Binds content that is inflated directly into an existing parent instead of into a root of its
 * own. The parent then serves as the binding's root. inflate attaches the views to parent and
 * calls bind on that parent. bind looks up a spinner, a frame container, a title and left and
 * right LinearLayouts in order, and throws NullPointerException naming the first one it cannot
 * find. getRoot returns a plain View because the root is whatever container the caller supplied.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Content inside of NavigationBarView
 */
public final class LayoutNavigationBarContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  private LayoutNavigationBarContentBinding(@NonNull View rootView, @NonNull Spinner spinner,
      @NonNull FrameLayout frameContainer, @NonNull TextView titleText,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attach flag, because
   * the content always goes into the given parent.
   */
  @NonNull
  public static LayoutNavigationBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required; a null one fails here with a message naming it, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become descendants
    // of parent.
    inflater.inflate(2131494684, parent);
    // Binding against parent rather than the inflated result lets the lookups search among the
    // views just added, and makes parent the root.
    return LayoutNavigationBarContentBinding.bind(parent);
  }

  @NonNull
  public static LayoutNavigationBarContentBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the first missing view's ID. For example, if the spinner is
    // present but the frame container is missing, the error names the second ID.
    missingId: {
      id = 2131300988;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131301800;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131301801;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302111;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131302929;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new LayoutNavigationBarContentBinding(rootView, spinner, frameContainer, titleText,
          leftLayout, rightLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
