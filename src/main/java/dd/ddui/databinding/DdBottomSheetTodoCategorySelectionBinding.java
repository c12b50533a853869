/*
 * Inflates a layout resource rooted at a LinearLayout and binds six required children: three
 * TextViews, a plain View, an ImageView and a ViewPager2. inflate delegates to bind, which
 * resolves the children one by one and returns a holder only when none is missing. A failed lookup
 * leaves the labeled block early, and the id left in id is reported through a
 * NullPointerException, so at most one missing view is named per call.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class DdBottomSheetTodoCategorySelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ViewPager2 categoryPager;

  @NonNull
  public final TextView confirmText;

  /**
   * Only bind calls this, and every argument has already been checked for null.
   */
  private DdBottomSheetTodoCategorySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull View divider, @NonNull TextView emptyText,
      @NonNull ImageView closeIcon, @NonNull ViewPager2 categoryPager,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.emptyText = emptyText;
    this.closeIcon = closeIcon;
    this.categoryPager = categoryPager;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdBottomSheetTodoCategorySelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBottomSheetTodoCategorySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. The inflater never
    // attaches by itself here, so the returned root is the layout's own root view.
    View root = inflater.inflate(2131493100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdBottomSheetTodoCategorySelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these assignments decides which view is reported when several are missing.
      // With both the title and the pager absent, the message names the title's id, because the
      // block exits at the first null.
      id = 2131303722;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131303723;
      // Bound as a plain View, so any View subclass with this id is accepted without a narrower
      // cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131303724;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131303725;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131303726;
      ViewPager2 categoryPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager == null) {
        break missingId;
      }

      id = 2131303727;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new DdBottomSheetTodoCategorySelectionBinding((LinearLayout) rootView, titleText,
          divider, emptyText, closeIcon, categoryPager, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
