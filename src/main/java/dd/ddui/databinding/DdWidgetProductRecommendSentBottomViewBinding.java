/*
 * Binds a layout whose root is a RelativeLayout to references for its two TextViews. inflate
 * inflates the layout resource detached, adds it to the parent only when asked, and then calls
 * bind. bind finds both TextViews by ID and either returns a fully populated instance or throws,
 * naming the first missing one.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdWidgetProductRecommendSentBottomViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private DdWidgetProductRecommendSentBottomViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetProductRecommendSentBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetProductRecommendSentBottomViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout root itself. A given parent only
    // shapes its layout params until the explicit addView below, which requires a non-null parent.
    View root = inflater.inflate(2131493497, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetProductRecommendSentBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if secondText is absent while firstText exists, the thrown
    // message names secondText's resource.
    missingId: {
      id = 2131302123;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131302124;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root has a different type.
      return new DdWidgetProductRecommendSentBottomViewBinding((RelativeLayout) rootView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
