/*
 * Binds the right-side text chat item, whose ConstraintLayout root holds the message bubble, send
 * state, quote, translation, read-more and robot-flag parts, to typed fields. bind runs 17
 * required lookups in ascending id order and wraps each nested layout in its own binding right
 * after it is found. The first lookup that returns null ends the labelled block, and a
 * NullPointerException names that view's resource. inflate only creates the tree and delegates to
 * bind, and the private constructor stores the results. Every field is therefore non-null once a
 * binding exists.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v3.widgets.MaxLinesTextView;

public final class DdItemChatRightTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DdItemChatRightAvatarBinding avatar;

  @NonNull
  public final DdItemChatQuoteLayoutBinding quote;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final MaxLinesTextView bubbleText;

  @NonNull
  public final LinearLayout bubbleLayout;

  @NonNull
  public final TextView bubbleExtraText;

  @NonNull
  public final RelativeLayout replyLayout;

  @NonNull
  public final RelativeLayout extraLayout;

  @NonNull
  public final TextView sendStatusMessage;

  @NonNull
  public final DdLayoutChatItemTextTranslateBinding translatedText;

  @NonNull
  public final DdLayoutChatItemRightReadStatusBinding readStatus;

  @NonNull
  public final DdLayoutChatItemRightUserInfoBinding userInfo;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ProgressBar sendingProgress;

  @NonNull
  public final DdLayoutChatItemTextReadMoreBinding readMore;

  @NonNull
  public final FrameLayout bubbleFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DdItemChatRightRobotFlagBinding robotFlag;

  /**
   * Parameters are positional, and several share a type: two FrameLayouts, two RelativeLayouts and
   * the TextViews. Swapping arguments in the call from bind still compiles but stores the wrong
   * view in a field.
   */
  private DdItemChatRightTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull DdItemChatRightAvatarBinding avatar, @NonNull DdItemChatQuoteLayoutBinding quote,
      @NonNull ConstraintLayout contentContainer, @NonNull MaxLinesTextView bubbleText,
      @NonNull LinearLayout bubbleLayout, @NonNull TextView bubbleExtraText,
      @NonNull RelativeLayout replyLayout, @NonNull RelativeLayout extraLayout,
      @NonNull TextView sendStatusMessage, @NonNull DdLayoutChatItemTextTranslateBinding translatedText,
      @NonNull DdLayoutChatItemRightReadStatusBinding readStatus,
      @NonNull DdLayoutChatItemRightUserInfoBinding userInfo, @NonNull TextView timeText,
      @NonNull ProgressBar sendingProgress, @NonNull DdLayoutChatItemTextReadMoreBinding readMore,
      @NonNull FrameLayout bubbleFrame,
      @NonNull FrameLayout contentFrame, @NonNull DdItemChatRightRobotFlagBinding robotFlag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.quote = quote;
    this.contentContainer = contentContainer;
    this.bubbleText = bubbleText;
    this.bubbleLayout = bubbleLayout;
    this.bubbleExtraText = bubbleExtraText;
    this.replyLayout = replyLayout;
    this.extraLayout = extraLayout;
    this.sendStatusMessage = sendStatusMessage;
    this.translatedText = translatedText;
    this.readStatus = readStatus;
    this.userInfo = userInfo;
    this.timeText = timeText;
    this.sendingProgress = sendingProgress;
    this.readMore = readMore;
    this.bubbleFrame = bubbleFrame;
    this.contentFrame = contentFrame;
    this.robotFlag = robotFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is done by addView below. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(2131493278, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Lookups run in ascending id order, so if both the time text and the quote are missing, the
      // time text is checked first and its name is the one reported.
      id = 2131297083;
      View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      // Wrapping right after each lookup means an error in a nested layout aborts binding before
      // any later view is looked up.
      DdItemChatRightAvatarBinding binding_avatar = DdItemChatRightAvatarBinding.bind(avatar);

      id = 2131297159;
      // findChildViewById is generic, so the assignment casts the result. A view under this id of
      // another type throws ClassCastException rather than the missing-view error.
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131297167;
      View robotFlag = ViewBindings.findChildViewById(rootView, id);
      if (robotFlag == null) {
        break missingId;
      }
      DdItemChatRightRobotFlagBinding binding_robotFlag = DdItemChatRightRobotFlagBinding.bind(robotFlag);

      id = 2131297171;
      FrameLayout bubbleFrame = ViewBindings.findChildViewById(rootView, id);
      if (bubbleFrame == null) {
        break missingId;
      }

      id = 2131297172;
      MaxLinesTextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = 2131297173;
      TextView bubbleExtraText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleExtraText == null) {
        break missingId;
      }

      id = 2131297174;
      ProgressBar sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = 2131297175;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297176;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = 2131297177;
      TextView sendStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendStatusMessage == null) {
        break missingId;
      }

      id = 2131297178;
      View readStatus = ViewBindings.findChildViewById(rootView, id);
      if (readStatus == null) {
        break missingId;
      }
      DdLayoutChatItemRightReadStatusBinding binding_readStatus = DdLayoutChatItemRightReadStatusBinding.bind(readStatus);

      id = 2131297179;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. It runs only after the
      // first twelve lookups succeed, and the five lookups after it still run afterwards.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = 2131297188;
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      DdLayoutChatItemRightUserInfoBinding binding_userInfo = DdLayoutChatItemRightUserInfoBinding.bind(userInfo);

      id = 2131297208;
      View readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }
      DdLayoutChatItemTextReadMoreBinding binding_readMore = DdLayoutChatItemTextReadMoreBinding.bind(readMore);

      id = 2131297213;
      View translatedText = ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }
      DdLayoutChatItemTextTranslateBinding binding_translatedText = DdLayoutChatItemTextTranslateBinding.bind(translatedText);

      id = 2131297423;
      View quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }
      DdItemChatQuoteLayoutBinding binding_quote = DdItemChatQuoteLayoutBinding.bind(quote);

      // Last of the 17 lookups; the constructor below is reached only when all of them returned a
      // view.
      id = 2131302582;
      RelativeLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // contentContainer appears twice, as root and as container. The remaining arguments must
      // stay in the constructor's parameter order, not the field order.
      return new DdItemChatRightTextBinding(contentContainer, binding_avatar,
          binding_quote, contentContainer, bubbleText, bubbleLayout, bubbleExtraText,
          replyLayout, extraLayout, sendStatusMessage, binding_translatedText, binding_readStatus,
          binding_userInfo, timeText, sendingProgress, binding_readMore, bubbleFrame,
          contentFrame, binding_robotFlag);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
