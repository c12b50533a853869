/*
 * Binds a layout whose root is a ConstraintLayout to four children found by ID: a plain View, two
 * TextViews and a RelativeLayout. inflate inflates the layout resource without attaching, adds it
 * to the parent on request, and calls bind. bind resolves the children in field order and throws,
 * naming the first one it cannot find, so every field of a returned instance is non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdWidgetTabIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the lookup accepts whatever widget has this ID.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout badgeLayout;

  @NonNull
  public final TextView badgeText;

  private DdWidgetTabIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorView, @NonNull TextView firstText,
      @NonNull RelativeLayout badgeLayout, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.firstText = firstText;
    this.badgeLayout = badgeLayout;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetTabIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetTabIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so the inflater returns the layout root for bind. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(2131493503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetTabIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the current lookup, so a break reports the first missing view. For
    // example, if indicatorView and firstText exist but badgeLayout does not, the message names
    // badgeLayout's resource.
    missingId: {
      id = 2131303402;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = 2131303403;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131303404;
      RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = 2131303405;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new DdWidgetTabIndicatorItemBinding((ConstraintLayout) rootView, indicatorView,
          firstText, badgeLayout, badgeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
