/*
 * Binds a LinearLayout-rooted row holding a TextView and an ImageView. inflate builds the tree
 * from its layout resource and passes the root to bind, which requires both children and throws a
 * NullPointerException naming the first missing id.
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

public final class ItemTodoCategoryBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * Root of the row, returned with its concrete type by getRoot.
   */
  @NonNull
  private final LinearLayout linearLayout;

  private ItemTodoCategoryBinding(@NonNull LinearLayout linearLayout,
      @NonNull TextView textView, @NonNull ImageView imageView) {
    this.linearLayout = linearLayout;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return linearLayout;
  }

  @NonNull
  public static ItemTodoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the attach is done separately
    // below so bind sees the same root either way.
    View root = inflater.inflate(2131494132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoCategoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run text view first, then image view; a break skips the return and leaves id set for
    // the message.
    missingId: {
      id = 2131299036;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131299037;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after both children were found.
      return new ItemTodoCategoryBinding((LinearLayout) rootView, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
