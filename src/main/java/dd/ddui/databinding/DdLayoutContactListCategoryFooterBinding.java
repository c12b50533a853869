/*
 * Binds a footer layout that is a single TextView. There are no children to look up, so bind only
 * rejects a null root and exposes it both as the root and as titleText.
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

public final class DdLayoutContactListCategoryFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as the root, so changing it changes the whole footer view.
   */
  @NonNull
  public final TextView titleText;

  private DdLayoutContactListCategoryFooterBinding(@NonNull TextView rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutContactListCategoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutContactListCategoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView root itself is returned; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dd_layout_contact_list_category_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutContactListCategoryFooterBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through both casts and leave both fields null, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView titleText = (TextView) rootView;

    return new DdLayoutContactListCategoryFooterBinding((TextView) rootView, titleText);
  }
}
