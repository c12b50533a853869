/*
 * Binds the pick-order layout: a RelativeLayout root holding two TextViews, a FrameLayout and a
 * divider typed as plain View. Creation runs inflate, then bind, which resolves the four ids in
 * sequence and returns the binding only if every one is found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdWidgetPickOrderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as View, so bind checks only that something exists under divider_view.
   */
  @NonNull
  public final View dividerView;

  private DdWidgetPickOrderBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull FrameLayout frameContainer,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetPickOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent's layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetPickOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_widget_pick_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetPickOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // If second_text and divider_view are both missing, the message names second_text, since
    // lookups stop at the first null.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new DdWidgetPickOrderBinding((RelativeLayout) rootView, firstText, secondText,
          frameContainer, dividerView);
    }
    // Reached only by a break; id still holds the failed lookup's id, which is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
