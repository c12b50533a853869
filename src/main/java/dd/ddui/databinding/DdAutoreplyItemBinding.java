/*
 * Binds an item layout with a LinearLayout root, two TextViews and an ImageView. bind searches the
 * three children in a fixed order and throws for the first one missing. The container field is the
 * root itself, so it and getRoot() hold the same view. The inflate overloads create the tree and
 * delegate to bind.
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

import dd.ddui.R;

public final class DdAutoreplyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout container;

  private DdAutoreplyItemBinding(@NonNull final LinearLayout root,
      @NonNull final TextView firstTextView, @NonNull final TextView secondTextView,
      @NonNull final ImageView imageView, @NonNull final LinearLayout container) {
    this.root = root;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.imageView = imageView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdAutoreplyItemBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookups run in field order; id is reassigned before each search so the exception can
      // name the one that failed.
      id = 2131296598;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131296600;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131299245;
      // Typed as ImageView, so another view class under this id fails with ClassCastException
      // rather than being reported as missing.
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup for container: the root is reused, so container and getRoot() return the same
      // LinearLayout.
      final LinearLayout container = (LinearLayout) rootView;

      // rootView is cast a second time for the root, so a root that is not a LinearLayout would
      // already have failed one line above.
      return new DdAutoreplyItemBinding((LinearLayout) rootView, firstTextView, secondTextView,
          imageView, container);
    }
    // Reached only when one of the three lookups returned null; the resource name of the failing
    // id goes into the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdAutoreplyItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Null parent and false give a detached tree without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAutoreplyItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach; the branch below does, and needs parent to be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.dd_autoreply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
