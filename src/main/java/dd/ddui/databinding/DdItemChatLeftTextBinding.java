/*
 * Binds the left-side text chat row from dd_item_chat_left_text, exposing thirteen child fields.
 * Six of them are nested bindings (avatar, leave-message mark, user info, read-more, translate and
 * quote layout). The other seven are plain views, among them a MaxLinesTextView for the message.
 * bind looks the children up in a fixed order and stops at the first missing one with an exception
 * naming it. Otherwise it passes all thirteen to the private constructor.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v3.widgets.MaxLinesTextView;

public final class DdItemChatLeftTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdLayoutChatItemLeftAvatarBinding leftAvatar;

  @NonNull
  public final DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Typed as MaxLinesTextView, so the view with id message_text must be that class or a subclass.
   * A plain TextView there would fail the assignment inside bind with a ClassCastException.
   */
  @NonNull
  public final MaxLinesTextView messageText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout bubbleLayout;

  @NonNull
  public final DdLayoutChatItemLeftUserInfoBinding userInfo;

  @NonNull
  public final DdLayoutChatItemTextReadMoreBinding readMore;

  @NonNull
  public final DdLayoutChatItemTextTranslateBinding translate;

  /**
   * Nested binding over the quote_layout child. quoteContainer below is a separate RelativeLayout
   * looked up by its own id, and bind checks quote_layout first.
   */
  @NonNull
  public final DdItemChatQuoteLayoutBinding quoteLayout;

  @NonNull
  public final RelativeLayout quoteContainer;

  private DdItemChatLeftTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdLayoutChatItemLeftAvatarBinding leftAvatar,
      @NonNull DdLayoutChatItemLeftLeaveMsgMarkBinding leaveMsgMark,
      @NonNull FrameLayout contentFrame, @NonNull MaxLinesTextView messageText,
      @NonNull TextView timeText, @NonNull LinearLayout actionLayout, @NonNull TextView statusText,
      @NonNull RelativeLayout bubbleLayout, @NonNull DdLayoutChatItemLeftUserInfoBinding userInfo,
      @NonNull DdLayoutChatItemTextReadMoreBinding readMore,
      @NonNull DdLayoutChatItemTextTranslateBinding translate,
      @NonNull DdItemChatQuoteLayoutBinding quoteLayout, @NonNull RelativeLayout quoteContainer) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.leaveMsgMark = leaveMsgMark;
    this.contentFrame = contentFrame;
    this.messageText = messageText;
    this.timeText = timeText;
    this.actionLayout = actionLayout;
    this.statusText = statusText;
    this.bubbleLayout = bubbleLayout;
    this.userInfo = userInfo;
    this.readMore = readMore;
    this.translate = translate;
    this.quoteLayout = quoteLayout;
    this.quoteContainer = quoteContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach. The root is left without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that inflate returns the row root itself for bind.
    // Attaching happens afterwards only if asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dd_item_chat_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatLeftTextBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in order inside this labelled block, each writing its id first, and
    // a null result breaks out with id naming that child. For example, with read_more missing,
    // three nested bindings (avatar, leave-message mark, user info) and six plain views are
    // already resolved, and the exception names read_more.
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

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaxLinesTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.bubble_layout;
      RelativeLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.user_info;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemLeftUserInfoBinding binding_userInfo = DdLayoutChatItemLeftUserInfoBinding.bind(userInfo);

      id = R.id.read_more;
      View readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }
      // Built as soon as its view is found, so any exception from its bind propagates out of this
      // method before the translate and quote ids are looked up.
      DdLayoutChatItemTextReadMoreBinding binding_readMore = DdLayoutChatItemTextReadMoreBinding.bind(readMore);

      id = R.id.translate;
      View translate = ViewBindings.findChildViewById(rootView, id);
      if (translate == null) {
        break missingId;
      }
      DdLayoutChatItemTextTranslateBinding binding_translate = DdLayoutChatItemTextTranslateBinding.bind(translate);

      id = R.id.quote_layout;
      View quoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (quoteLayout == null) {
        break missingId;
      }
      DdItemChatQuoteLayoutBinding binding_quoteLayout = DdItemChatQuoteLayoutBinding.bind(quoteLayout);

      id = R.id.quote_container;
      RelativeLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      // Every argument is non-null by this point, since any null lookup broke out earlier. The
      // root cast requires a ConstraintLayout.
      return new DdItemChatLeftTextBinding((ConstraintLayout) rootView, binding_leftAvatar,
          binding_leaveMsgMark, contentFrame, messageText, timeText, actionLayout, statusText,
          bubbleLayout, binding_userInfo, binding_readMore, binding_translate, binding_quoteLayout,
          quoteContainer);
    }
    // Readable name of the last id tried, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
