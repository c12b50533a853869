/*
 * Binds the right-side welcome row to typed fields: two LinearLayout containers, a TextView, and
 * bindings for the included avatar and user-info layouts. bind looks up the plain views first and
 * the included layouts last, wrapping each included root with its own bind call; inflate feeds it
 * a freshly built tree. The root view must be a ConstraintLayout and is also what getRoot returns.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatRightAnsWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ddHeaderContent;

  /**
   * Looked up by dd_header_content_r, an id distinct from ddHeaderContent's, so the layout needs
   * both.
   */
  @NonNull
  public final LinearLayout ddHeaderContentR;

  @NonNull
  public final TextView ddItemChatWelcomeR;

  @NonNull
  public final DdItemChatRightAvatarBinding itemRightAvatar;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout;

  private DdItemChatRightAnsWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ddHeaderContent, @NonNull LinearLayout ddHeaderContentR,
      @NonNull TextView ddItemChatWelcomeR,
      @NonNull DdItemChatRightAvatarBinding itemRightAvatar,
      @NonNull DdLayoutChatItemRightUserInfoBinding itemRightUserInfoLayout) {
    this.rootView = rootView;
    this.ddHeaderContent = ddHeaderContent;
    this.ddHeaderContentR = ddHeaderContentR;
    this.ddItemChatWelcomeR = ddItemChatWelcomeR;
    this.itemRightAvatar = itemRightAvatar;
    this.itemRightUserInfoLayout = itemRightUserInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightAnsWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightAnsWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params here; passing false keeps inflate
    // returning the new root instead of the parent.
    View root = inflater.inflate(R.layout.dd_item_chat_right_ans_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightAnsWelcomeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in a fixed order: the three plain views, then the avatar, then user info. With
    // both included layouts absent, the message names item_right_avatar.
    missingId: {
      id = R.id.dd_header_content;
      LinearLayout ddHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (ddHeaderContent == null) {
        break missingId;
      }

      id = R.id.dd_header_content_r;
      LinearLayout ddHeaderContentR = ViewBindings.findChildViewById(rootView, id);
      if (ddHeaderContentR == null) {
        break missingId;
      }

      id = R.id.dd_item_chat_welcome_r;
      TextView ddItemChatWelcomeR = ViewBindings.findChildViewById(rootView, id);
      if (ddItemChatWelcomeR == null) {
        break missingId;
      }

      id = R.id.item_right_avatar;
      View itemRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRightAvatar == null) {
        break missingId;
      }
      // This is the same DdItemChatRightAvatarBinding.bind the other right-side rows use, so the
      // avatar layout must keep item_right_avatar_img and item_right_avatar_name as its ids.
      DdItemChatRightAvatarBinding binding_itemRightAvatar = DdItemChatRightAvatarBinding.bind(itemRightAvatar);

      id = R.id.item_right_user_info_layout;
      View itemRightUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRightUserInfoLayout == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_itemRightUserInfoLayout = DdLayoutChatItemRightUserInfoBinding.bind(itemRightUserInfoLayout);

      return new DdItemChatRightAnsWelcomeBinding((ConstraintLayout) rootView, ddHeaderContent,
          ddHeaderContentR, ddItemChatWelcomeR, binding_itemRightAvatar,
          binding_itemRightUserInfoLayout);
    }
    // Only a break reaches this line; the resulting NullPointerException carries the resource name
    // of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
