/*
 * Binds a one-text system message row: bind finds msgText under the LinearLayout root, and each
 * inflate method creates the row and delegates to it.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatGroupSysMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgText;

  private DdItemChatGroupSysMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgText) {
    this.rootView = rootView;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatGroupSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatGroupSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_item_chat_group_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatGroupSysMsgBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed, so the id constant is used directly
    // in both the lookup and the error message.
    TextView msgText = ViewBindings.findChildViewById(rootView, R.id.msgText);
    if (msgText == null) {
      // For example, if msgText is absent, the message names package:id/msgText, with the package
      // resolved from rootView's resources.
      String missingId = rootView.getResources().getResourceName(R.id.msgText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the check, so a root that is not a LinearLayout throws
    // ClassCastException only once msgText is confirmed present.
    return new DdItemChatGroupSysMsgBinding((LinearLayout) rootView, msgText);
  }
}
