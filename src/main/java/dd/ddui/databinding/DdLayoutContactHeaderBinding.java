/*
 * Wraps a contact header layout that exposes only its RelativeLayout root: bind does no child
 * lookups, only a null check and a cast.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dd.ddui.R;

public final class DdLayoutContactHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DdLayoutContactHeaderBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactHeaderBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and getRoot would later return null;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new DdLayoutContactHeaderBinding((RelativeLayout) rootView);
  }
}
