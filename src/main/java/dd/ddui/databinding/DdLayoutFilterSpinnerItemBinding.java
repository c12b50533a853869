/*
 * Binds the dd_layout_filter_spinner_item layout, whose root is itself a TextView with no child
 * views to resolve. The inflate overloads inflate the layout and delegate to bind, which only
 * null-checks and casts the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dd.ddui.R;

public final class DdLayoutFilterSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DdLayoutFilterSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutFilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutFilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_filter_spinner_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutFilterSpinnerItemBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the only failure checked before the cast. It
    // throws a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new DdLayoutFilterSpinnerItemBinding((TextView) rootView);
  }
}
