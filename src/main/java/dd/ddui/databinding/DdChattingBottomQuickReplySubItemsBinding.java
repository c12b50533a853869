/*
 * Binds the quick-reply sub-item layout, a FrameLayout root with one TextView. inflate builds the
 * tree without attaching, optionally adds it to the parent, and calls bind, which resolves the
 * text view or throws naming its id.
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

public final class DdChattingBottomQuickReplySubItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView text;

  private DdChattingBottomQuickReplySubItemsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomQuickReplySubItemsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomQuickReplySubItemsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_chatting_bottom_quick_reply_sub_items, parent, false);
    // Attaching requires a non-null parent; the inflater never attaches, so bind always gets the
    // sub-item root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomQuickReplySubItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field text is bound from the layout id subItemText, so a missing view is reported
      // under that id, not under text.
      id = R.id.subItemText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new DdChattingBottomQuickReplySubItemsBinding((FrameLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
