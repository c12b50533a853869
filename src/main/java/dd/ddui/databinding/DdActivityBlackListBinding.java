/*
 * Binds a layout with a LinearLayout root and four required children: two TextViews, a
 * LetterNavBarView from another package, and a ListView. Inflate defers to bind, which checks them
 * one at a time and throws naming the first one absent, so all four fields are non-null on any
 * instance.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.util.LetterNavBarView;

public final class DdActivityBlackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LetterNavBarView letterNavBar;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  private DdActivityBlackListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull LetterNavBarView letterNavBar, @NonNull ListView listView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.letterNavBar = letterNavBar;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(2131493038, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityBlackListBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported
    int id = 2131298029;
    // Lookups run emptyText, letterNavBar, titleText, listView, which differs from the field and
    // constructor order; the reported missing id follows this lookup order.
    TextView emptyText = ViewBindings.findChildViewById(rootView, 2131298029);
    if (emptyText != null) {
      id = 2131300942;
      LetterNavBarView letterNavBar = ViewBindings.findChildViewById(rootView, 2131300942);
      if (letterNavBar != null) {
        id = 2131301807;
        // For example, if the nav bar is found but this TextView is not, id holds 2131301807 when
        // the exception is built.
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131301807);
        if (titleText != null) {
          id = 2131301957;
          ListView listView = ViewBindings.findChildViewById(rootView, 2131301957);
          if (listView != null) {
            // Reached only after all four lookups succeed; the arguments are put back into
            // constructor order, and the cast requires a LinearLayout root.
            return new DdActivityBlackListBinding((LinearLayout) rootView, emptyText, letterNavBar,
                listView, titleText);
          }
        }
      }
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
