/*
 * Binds a LinearLayout root that holds a TextView named easterEgg and an ImageView named image.
 * bind looks the two up in that order, and the constructor stores them only after both are found.
 * Callers obtain an instance from inflate when they need a fresh layout, or from bind for a view
 * they already have.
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

public final class DdItemBigSmileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView easterEgg;

  @NonNull
  public final ImageView image;

  /**
   * Stores the views as final fields, so they stay fixed for the life of the binding.
   */
  private DdItemBigSmileBinding(@NonNull LinearLayout rootView, @NonNull TextView easterEgg,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.easterEgg = easterEgg;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemBigSmileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemBigSmileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the view that bind receives is the layout itself.
    View root = inflater.inflate(2131493233, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemBigSmileBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      id = 2131300616;
      TextView easterEgg = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the image lookup entirely, so the message names the easterEgg id.
      if (easterEgg == null) {
        break missingId;
      }

      id = 2131300617;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type makes bind throw ClassCastException
      // instead of the missing-view error.
      return new DdItemBigSmileBinding((LinearLayout) rootView, easterEgg, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
