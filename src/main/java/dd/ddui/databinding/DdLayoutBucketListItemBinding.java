/*
 * Wraps a layout whose root is a single TextView with no child views to look up, so the holder
 * carries only that root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdLayoutBucketListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private so that instances come only from bind.
   */
  private DdLayoutBucketListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutBucketListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutBucketListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493345, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutBucketListItemBinding bind(@NonNull View rootView) {
    // With no ids to check, this null test is the only validation. The cast below throws
    // ClassCastException for a root of any other type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DdLayoutBucketListItemBinding((TextView) rootView);
  }
}
