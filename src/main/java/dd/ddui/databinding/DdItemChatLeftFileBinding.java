/*
 * Binds a file message row on a ConstraintLayout root. The row has a file icon image, a progress
 * overlay built from a FrameLayout and a ProgressImageView, name and size texts, and a
 * RelativeLayout container. It also includes three sub-layouts for the avatar, a leave-message
 * mark and the sender name, each wrapped in its own nested binding. inflate creates the row and
 * delegates to bind. bind resolves every child in a fixed order and throws naming the first id it
 * cannot find. The constructor is private, so each instance comes from a successful bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v2.gui.widgets.ProgressImageView;

public final class DdItemChatLeftFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the avatar's children are reached through this object.
   */
  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding ddChatItemHeader;

  @NonNull
  public final ImageView chatLeftFileItemImg;

  @NonNull
  public final FrameLayout chatImgProgressIcon;

  /**
   * Found by the same id lookup as the platform widgets, so its type must match what the layout
   * declares under chatImgProgress.
   */
  @NonNull
  public final ProgressImageView chatImgProgress;

  @NonNull
  public final TextView chatLeftFileItemName;

  @NonNull
  public final RelativeLayout chatItemContainer;

  @NonNull
  public final TextView chatLeftFileItemSize;

  /**
   * Nested binding for the included leave-message mark layout, found through its include id.
   */
  @NonNull
  public final DdLayoutChatItemLeftLeaveMsgMarkBinding includeLeftMarkRead;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding includeLeftUserNameForGroup;

  /**
   * Only bind calls this, after every lookup and nested bind has succeeded, which is what makes
   * the NonNull marks on all nine children hold.
   */
  private DdItemChatLeftFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding ddChatItemHeader,
      @NonNull ImageView chatLeftFileItemImg, @NonNull FrameLayout chatImgProgressIcon,
      @NonNull ProgressImageView chatImgProgress, @NonNull TextView chatLeftFileItemName,
      @NonNull RelativeLayout chatItemContainer, @NonNull TextView chatLeftFileItemSize,
      @NonNull DdLayoutChatItemLeftLeaveMsgMarkBinding includeLeftMarkRead,
      @NonNull DdLayoutChatItemLeftUserInfoBinding includeLeftUserNameForGroup) {
    this.rootView = rootView;
    this.ddChatItemHeader = ddChatItemHeader;
    this.chatLeftFileItemImg = chatLeftFileItemImg;
    this.chatImgProgressIcon = chatImgProgressIcon;
    this.chatImgProgress = chatImgProgress;
    this.chatLeftFileItemName = chatLeftFileItemName;
    this.chatItemContainer = chatItemContainer;
    this.chatLeftFileItemSize = chatLeftFileItemSize;
    this.includeLeftMarkRead = includeLeftMarkRead;
    this.includeLeftUserNameForGroup = includeLeftUserNameForGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind received, typed as ConstraintLayout to match the cast applied there.
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftFileBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflation: the root's layout_ attributes are not applied and the view is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attachment happens separately,
    // and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dd_item_chat_left_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null result, break ends this block with id still set to that lookup, so the
    // error path below can name it.
    missingId: {
      id = R.id.ddChatItemHeader;
      View ddChatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (ddChatItemHeader == null) {
        break missingId;
      }
      // The header's nested bind receives the found include root, so the avatar's children are
      // resolved under that view only.
      DdLayoutChatItemLeftAvatarBinding binding_ddChatItemHeader = DdLayoutChatItemLeftAvatarBinding.bind(ddChatItemHeader);

      id = R.id.chatLeftFileItemImg;
      ImageView chatLeftFileItemImg = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftFileItemImg == null) {
        break missingId;
      }

      id = R.id.chatImgProgressIcon;
      FrameLayout chatImgProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatImgProgressIcon == null) {
        break missingId;
      }

      id = R.id.chatImgProgress;
      ProgressImageView chatImgProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatImgProgress == null) {
        break missingId;
      }

      id = R.id.chatLeftFileItemName;
      TextView chatLeftFileItemName = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftFileItemName == null) {
        break missingId;
      }

      id = R.id.chatItemContainer;
      RelativeLayout chatItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatItemContainer == null) {
        break missingId;
      }

      id = R.id.chatLeftFileItemSize;
      TextView chatLeftFileItemSize = ViewBindings.findChildViewById(rootView, id);
      if (chatLeftFileItemSize == null) {
        break missingId;
      }

      // The lookup returns a plain View because only the include root is needed here; its typed
      // children come from the nested bind on the next step.
      id = R.id.includeLeftMarkRead;
      View includeLeftMarkRead = ViewBindings.findChildViewById(rootView, id);
      if (includeLeftMarkRead == null) {
        break missingId;
      }
      DdLayoutChatItemLeftLeaveMsgMarkBinding binding_includeLeftMarkRead = DdLayoutChatItemLeftLeaveMsgMarkBinding.bind(includeLeftMarkRead);

      id = R.id.includeLeftUserNameForGroup;
      View includeLeftUserNameForGroup = ViewBindings.findChildViewById(rootView, id);
      if (includeLeftUserNameForGroup == null) {
        break missingId;
      }
      DdLayoutChatItemLeftUserInfoBinding binding_includeLeftUserNameForGroup = DdLayoutChatItemLeftUserInfoBinding.bind(includeLeftUserNameForGroup);

      // The ConstraintLayout cast happens only after all nine lookups succeed; another root type
      // throws ClassCastException here instead of the missing-view error.
      return new DdItemChatLeftFileBinding((ConstraintLayout) rootView, binding_ddChatItemHeader,
          chatLeftFileItemImg, chatImgProgressIcon, chatImgProgress, chatLeftFileItemName,
          chatItemContainer, chatLeftFileItemSize, binding_includeLeftMarkRead,
          binding_includeLeftUserNameForGroup);
    }
    // If includeLeftUserNameForGroup is absent, for example, id holds that id and the message
    // names package:id/includeLeftUserNameForGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
