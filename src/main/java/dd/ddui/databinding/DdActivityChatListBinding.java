/*
 * Binds a layout with a LinearLayout root and one required FrameLayout. Inflate defers to bind,
 * which throws before construction if the frame is missing, so container is never null on an
 * instance.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DdActivityChatListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static DdActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is explicit and needs a non-null parent.
    View root = inflater.inflate(2131493039, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityChatListBinding bind(@NonNull View rootView) {
    // A missing descendant yields null and is reported by resource name; the cast below requires a
    // LinearLayout root.
    FrameLayout container = ViewBindings.findChildViewById(rootView, 2131297228);
    if (container == null) {
      String resourceName = rootView.getResources().getResourceName(2131297228);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new DdActivityChatListBinding((LinearLayout) rootView, container);
  }
}
