/*
 * Wraps a layout whose root is a linear layout and exposes no child views, so the binding holds
 * only that root. The inflate overloads build it from its layout resource and pass it to bind,
 * which does nothing beyond a null check and a cast.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdFragmentTransferContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DdFragmentTransferContactBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentTransferContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentTransferContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493219, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentTransferContactBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently
    // and only fail once a caller used it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DdFragmentTransferContactBinding((LinearLayout) rootView);
  }
}
