/*
 * Binds a layout, whose root is a LinearLayout, to its single ViewPager2 child. inflate inflates
 * the layout resource without attaching, adds the root to the parent only on request, and then
 * calls bind. bind finds the pager by ID and throws if it is absent, so every instance holds a
 * non-null pager.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class DdWidgetQuickReplyBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private DdWidgetQuickReplyBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetQuickReplyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetQuickReplyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is attached here with
    // addView rather than by the inflater.
    View root = inflater.inflate(2131493499, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetQuickReplyBoardBinding bind(@NonNull View rootView) {
    // With only one child to resolve, the lookup throws directly and needs no labeled block.
    int id = 2131302294;
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
    if (pager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new DdWidgetQuickReplyBoardBinding((LinearLayout) rootView, pager);
  }
}
