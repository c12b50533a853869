/*
 * Builds a chat card binding from four nested bindings rather than raw views: avatar, cancel-order
 * content, user info and read status. bind finds each child container by id as a plain View, hands
 * it to that section's own bind method and keeps the resulting object. The four sections are
 * handled in a fixed order, and a container absent from the layout ends the process with an error
 * naming its id. The root is a RelativeLayout holding all four sections.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatCancelOrderConfirmCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object, not a View; the avatar's own views are reached through its
   * fields.
   */
  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdLayoutChatCancelOrderConfirmCardBinding conCancelOrdercontent;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding conUserInfo;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding readStatus;

  /**
   * Takes the nested bindings that bind has already produced, one per section, plus the root.
   */
  private DdItemChatCancelOrderConfirmCardBinding(@NonNull RelativeLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar,
      @NonNull DdLayoutChatCancelOrderConfirmCardBinding conCancelOrdercontent,
      @NonNull DdLayoutChatItemRightUserInfoBinding conUserInfo,
      @NonNull DdLayoutChatItemRightReadStatusBinding readStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.conCancelOrdercontent = conCancelOrdercontent;
    this.conUserInfo = conUserInfo;
    this.readStatus = readStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatCancelOrderConfirmCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatCancelOrderConfirmCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the card itself, which is what bind needs to search.
    View root = inflater.inflate(2131493236, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatCancelOrderConfirmCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      id = 2131297083;
      // Looked up as a plain View because only the container's presence is checked here; typed
      // access comes from the nested bind.
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // The nested bind runs before the next id is tried, so sections are processed one at a time
      // in order.
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = 2131297092;
      View conCancelOrdercontent = ViewBindings.findChildViewById(rootView, id);
      if (conCancelOrdercontent == null) {
        break missingId;
      }
      // The content section gets its own binding the same way, from the view found just above.
      DdLayoutChatCancelOrderConfirmCardBinding binding_conCancelOrdercontent = DdLayoutChatCancelOrderConfirmCardBinding.bind(conCancelOrdercontent);

      id = 2131297188;
      View conUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (conUserInfo == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_conUserInfo = DdLayoutChatItemRightUserInfoBinding.bind(conUserInfo);

      // The read-status container is the last checked, so it is reported only when the first three
      // were all found.
      id = 2131305094;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);

      // Only the root is cast; the four section objects are passed unchanged.
      return new DdItemChatCancelOrderConfirmCardBinding((RelativeLayout) rootView, binding_avatar,
          binding_conCancelOrdercontent, binding_conUserInfo, binding_readStatus);
    }
    // Reports the first absent section container; errors raised inside a nested bind do not pass
    // through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
