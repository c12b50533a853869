/*
 * Inflates a layout resource rooted at a RelativeLayout and binds two required ImageViews found
 * beneath it. bind treats the root itself as the container field, then looks up the two images in
 * order, throwing a NullPointerException that names the first one absent. The returned holder
 * exposes the root twice, through getRoot and through container.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdChattingActivityAudioValueTooDownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView barOne;

  @NonNull
  public final ImageView barTwo;

  private DdChattingActivityAudioValueTooDownBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView barOne, @NonNull ImageView barTwo) {
    this.rootView = rootView;
    this.container = container;
    this.barOne = barOne;
    this.barTwo = barTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingActivityAudioValueTooDownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingActivityAudioValueTooDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the bound view. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(2131493103, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingActivityAudioValueTooDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root cast, not a lookup, so it cannot be missing and is the same object
      // getRoot returns.
      RelativeLayout container = (RelativeLayout) rootView;

      ImageView barOne = ViewBindings.findChildViewById(rootView, 2131297309);
      if (barOne == null) {
        id = 2131297309;
        break missingId;
      }

      // Checked after barOne, so when both images are absent the message names barOne's id.
      ImageView barTwo = ViewBindings.findChildViewById(rootView, 2131298700);
      if (barTwo == null) {
        id = 2131298700;
        break missingId;
      }

      return new DdChattingActivityAudioValueTooDownBinding((RelativeLayout) rootView, container,
          barOne, barTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
