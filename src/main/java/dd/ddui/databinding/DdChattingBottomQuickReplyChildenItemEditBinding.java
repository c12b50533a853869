/*
 * Binds the editable child quick-reply item: a FrameLayout root holding a ColorFilterImageView and
 * a TextView. inflate builds the tree without letting the inflater attach it and then calls bind.
 * bind looks up the icon before the text, so when both views are absent the exception names only
 * the icon.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;

public final class DdChattingBottomQuickReplyChildenItemEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColorFilterImageView icon;

  @NonNull
  public final TextView text;

  private DdChattingBottomQuickReplyChildenItemEditBinding(@NonNull FrameLayout rootView,
      @NonNull ColorFilterImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomQuickReplyChildenItemEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomQuickReplyChildenItemEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_chatting_bottom_quick_reply_childen_item_edit, parent, false);
    // Adding the view here rather than through the inflater keeps root pointing at the item's own
    // FrameLayout; parent must be non-null when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomQuickReplyChildenItemEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ColorFilterImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This point is reached only after the icon was found. If the text view is missing now, id
      // is already updated, so the message names the text id.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DdChattingBottomQuickReplyChildenItemEditBinding((FrameLayout) rootView, icon,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
