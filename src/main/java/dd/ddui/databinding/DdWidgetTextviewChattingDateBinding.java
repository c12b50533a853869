/*
 * Binds a layout whose whole content is a single TextView. That view serves as both the root and
 * dateText, so bind performs no lookups. bind fails only on a null root, with a
 * NullPointerException whose message is rootView, or on a root that is not a TextView, with a
 * ClassCastException. inflate inflates the layout resource detached, optionally adds it to the
 * parent, and calls bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdWidgetTextviewChattingDateBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dateText;

  private DdWidgetTextviewChattingDateBinding(@NonNull TextView rootView,
      @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetTextviewChattingDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetTextviewChattingDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView below rather than by the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(2131493504, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetTextviewChattingDateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dateText is the root itself, so getRoot() and dateText refer to the same view.
    TextView dateText = (TextView) rootView;

    return new DdWidgetTextviewChattingDateBinding((TextView) rootView, dateText);
  }
}
