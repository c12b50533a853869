/*
 * Binds the layout used for unsupported message items, which needs only a RelativeLayout root and
 * one text view. Both inflate overloads end in bind, which aliases the root and looks up the text
 * view, throwing a NullPointerException naming the resource if it is absent.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdChattingMsgItemNotSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, stored under a second name.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final TextView tvText;

  private DdChattingMsgItemNotSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootAlias, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rootAlias = rootAlias;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingMsgItemNotSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingMsgItemNotSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_chatting_msg_item_not_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingMsgItemNotSupportBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
    // before the text view is checked.
    RelativeLayout rootAlias = (RelativeLayout) rootView;

    int id;
    // Holds a single lookup; a break sends control to the throw with id naming that lookup.
    missingId: {
      id = 2131304942;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new DdChattingMsgItemNotSupportBinding((RelativeLayout) rootView, rootAlias, tvText);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
