/*
 * Binds a layout with a RelativeLayout root and one required ImageView. Each inflate overload
 * builds the view tree and passes it to bind, which finds the image, throws if it is absent, and
 * only then calls the private constructor, so every instance holds non-null fields.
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

public final class ChattingSmilyBigItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView smileyImage;

  private ChattingSmilyBigItemBinding(@NonNull RelativeLayout rootView,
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
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ChattingSmilyBigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingSmilyBigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493011, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingSmilyBigItemBinding bind(@NonNull View rootView) {
    // Searches the root's descendants; a null result is reported by resource name rather than
    // bound.
    ImageView smileyImage = ViewBindings.findChildViewById(rootView, 2131297366);
    if (smileyImage == null) {
      String resourceName = rootView.getResources().getResourceName(2131297366);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new ChattingSmilyBigItemBinding((RelativeLayout) rootView, smileyImage);
  }
}
