/*
 * Binds the left-side chat row from dd_item_chat_left_tn_card, whose content is a TnChatViewLayout
 * next to a LinearLayout. inflate builds the view tree, and bind resolves five children in order.
 * The avatar and leave-message mark come first as nested bindings, then the two card views, then
 * user info as a nested binding. The first id not found stops binding with a NullPointerException
 * that names it.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout;

public final class DdItemChatLeftTnCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding leftAvatar;

  @NonNull
  public final DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark;

  /**
   * Must be a TnChatViewLayout, or a subclass of it, under tn_card_view. Another view class at
   * that id throws ClassCastException in bind.
   */
  @NonNull
  public final TnChatViewLayout tnCardView;

  @NonNull
  public final LinearLayout tnCardContent;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfo;

  private DdItemChatLeftTnCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding leftAvatar,
      @NonNull DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark,
      @NonNull TnChatViewLayout tnCardView, @NonNull LinearLayout tnCardContent,
      @NonNull DdLayoutChatItemLeftUserInfoBinding userInfo) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.leaveMsgMark = leaveMsgMark;
    this.tnCardView = tnCardView;
    this.tnCardContent = tnCardContent;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftTnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftTnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false at inflate time so the returned view is the row root. When given,
    // parent only lends layout params until the addView below, which needs it non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dd_item_chat_left_tn_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftTnCardBinding bind(@NonNull View rootView) {
    int id;
    // As lookups proceed, id holds the id most recently tried, so a break reports that one. For
    // example, with tn_card_content absent, tn_card_view was found and the message names
    // tn_card_content.
    missingId: {
      id = R.id.left_avatar;
      View leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }
      DdLayoutChatItemLeftAvatarBinding binding_leftAvatar = DdLayoutChatItemLeftAvatarBinding.bind(leftAvatar);

      id = R.id.leave_msg_mark;
      View leaveMsgMark = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgMark == null) {
        break missingId;
      }
      DdLayoutChatItemLeftLeaveMsgMarkBinding binding_leaveMsgMark = DdLayoutChatItemLeftLeaveMsgMarkBinding.bind(leaveMsgMark);

      id = R.id.tn_card_view;
      TnChatViewLayout tnCardView = ViewBindings.findChildViewById(rootView, id);
      if (tnCardView == null) {
        break missingId;
      }

      id = R.id.tn_card_content;
      LinearLayout tnCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tnCardContent == null) {
        break missingId;
      }

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemLeftUserInfoBinding binding_userInfo = DdLayoutChatItemLeftUserInfoBinding.bind(userInfo);

      // Reached only when all five children exist. The root must be a ConstraintLayout for this
      // cast.
      return new DdItemChatLeftTnCardBinding((ConstraintLayout) rootView, binding_leftAvatar,
          binding_leaveMsgMark, tnCardView, tnCardContent, binding_userInfo);
    }
    // Only a break reaches here. It maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
