/*
 * Binds a bottom-sheet layout with a LinearLayout root, an ImageView, a ComposeView and a
 * TextView. bind searches the three children in a fixed order and throws naming the first one
 * missing. The ComposeView lets Jetpack Compose content sit inside this view-based layout. The
 * inflate overloads create the tree and pass it to bind.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdBottomSheetBlacklistRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a Compose host; its content is set by whoever uses the binding, since bind only stores
   * the reference.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView textView;

  private DdBottomSheetBlacklistRecordBinding(@NonNull final LinearLayout root,
      @NonNull final ImageView imageView, @NonNull final ComposeView composeView,
      @NonNull final TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.composeView = composeView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdBottomSheetBlacklistRecordBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The three ids are searched in field order, and id is reassigned before each search so a
      // failure reports the one being searched.
      id = 2131296669;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296670;
      // Typed as ComposeView, so a view of another class under this id throws ClassCastException
      // instead of being reported missing.
      final ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131296671;
      final TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is taken from rootView by a cast, so the layout must have a LinearLayout at its
      // top.
      return new DdBottomSheetBlacklistRecordBinding((LinearLayout) rootView, imageView,
          composeView, textView);
    }
    // Only reached after a null lookup; id holds the value that failed and its resource name
    // becomes the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdBottomSheetBlacklistRecordBinding inflate(@NonNull final LayoutInflater inflater) {
    // Gives a detached tree whose root has no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBottomSheetBlacklistRecordBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater does not attach the view; the branch below does, and needs a non-null parent
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.dd_bottom_sheet_blacklist_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
