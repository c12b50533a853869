/*
 * Binds a layout with a LinearLayout root and one required FrameLayout container. Inflate defers
 * to bind, which throws before construction if the container is missing, so container is never
 * null on an instance.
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

public final class DdActivityAddressBookOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  private DdActivityAddressBookOperateBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityAddressBookOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityAddressBookOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; attaching is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131493035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityAddressBookOperateBinding bind(@NonNull View rootView) {
    // When no descendant has this id, the lookup yields null, which is turned into an exception
    // naming the resource.
    FrameLayout container = ViewBindings.findChildViewById(rootView, 2131301921);
    if (container == null) {
      String resourceName = rootView.getResources().getResourceName(2131301921);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the bound root to be a LinearLayout.
    return new DdActivityAddressBookOperateBinding((LinearLayout) rootView, container);
  }
}
