/*
 * Inflates a layout whose root is a LinearLayout and wraps that root with no child lookups, so
 * bind never reports a missing view. The root is exposed both through getRoot and as
 * pageContainer.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DdChattingBottomExtFileEtcPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pageContainer;

  private DdChattingBottomExtFileEtcPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pageContainer) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomExtFileEtcPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(2131493107, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcPageBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the casts and produce a holder with null fields, so it is
    // rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout pageContainer = (LinearLayout) rootView;

    return new DdChattingBottomExtFileEtcPageBinding((LinearLayout) rootView, pageContainer);
  }
}
