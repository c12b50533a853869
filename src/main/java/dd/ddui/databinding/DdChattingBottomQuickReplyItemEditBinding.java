/*
 * Binds the editable quick-reply item, a FrameLayout root with two ColorFilterImageViews, an
 * ImageView and a TextView. The inflate overloads create the tree and delegate to bind. bind
 * resolves the four children in declaration order and throws on the first one missing. Several
 * fields are bound from layout ids whose names differ from the field names, so error messages use
 * the layout ids.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;

public final class DdChattingBottomQuickReplyItemEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorFilterImageView firstIcon;

  @NonNull
  public final ColorFilterImageView secondIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private DdChattingBottomQuickReplyItemEditBinding(@NonNull FrameLayout rootView,
      @NonNull ColorFilterImageView firstIcon, @NonNull ColorFilterImageView secondIcon,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomQuickReplyItemEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomQuickReplyItemEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_chatting_bottom_quick_reply_item_edit, parent, false);
    // The inflater is called with attach set to false so that bind receives the item root;
    // attaching happens here and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomQuickReplyItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstIcon;
      ColorFilterImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      // secondIcon is looked up under the id icon, not secondIcon. If it is absent after firstIcon
      // was found, the exception names icon.
      id = R.id.icon;
      ColorFilterImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // text is bound from itemText. Its absence is reported only when the three image views
      // before it were all found.
      id = R.id.itemText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DdChattingBottomQuickReplyItemEditBinding((FrameLayout) rootView, firstIcon,
          secondIcon, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
