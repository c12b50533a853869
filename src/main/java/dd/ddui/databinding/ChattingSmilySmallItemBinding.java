/*
 * Binds a layout with a RelativeLayout root and one required ImageView, looked up under the same
 * id the big-item binding uses. Inflate defers to bind, which throws before construction if the
 * image is missing.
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

public final class ChattingSmilySmallItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView smileyImage;

  private ChattingSmilySmallItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView smileyImage) {
    this.rootView = rootView;
    this.smileyImage = smileyImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, which leaves the root unattached and without
   * parent layout params.
   */
  @NonNull
  public static ChattingSmilySmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingSmilySmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493013, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingSmilySmallItemBinding bind(@NonNull View rootView) {
    // A null result means no descendant has this id, and the exception built below names that id's
    // resource.
    ImageView smileyImage = ViewBindings.findChildViewById(rootView, 2131297366);
    if (smileyImage == null) {
      String resourceName = rootView.getResources().getResourceName(2131297366);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Casting rootView requires that the bound root be a RelativeLayout.
    return new ChattingSmilySmallItemBinding((RelativeLayout) rootView, smileyImage);
  }
}
