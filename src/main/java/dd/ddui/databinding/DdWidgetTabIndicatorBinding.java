/*
 * Binds a layout whose root is a LinearLayout. The indicator field is that same root, so bind does
 * no child lookups. The only failures in bind are a null root, which gives a NullPointerException
 * with the message rootView, and a root of another type, which gives a ClassCastException. inflate
 * inflates the layout resource detached, optionally adds it to the parent, and then calls bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdWidgetTabIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  private DdWidgetTabIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the root is added with addView rather
    // than by the inflater.
    View root = inflater.inflate(2131493502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetTabIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The indicator and the root are one object, so getRoot() and indicator return the same view.
    LinearLayout indicator = (LinearLayout) rootView;

    return new DdWidgetTabIndicatorBinding((LinearLayout) rootView, indicator);
  }
}
