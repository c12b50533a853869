/*
 * Binds the left-hand voice message item layout to typed fields. Calling inflate with or without a
 * parent ends in bind, which finds the text-to-speech, play-status, reply-status and voice-length
 * views beneath the root. It also wraps the included date widget in its own binding and uses the
 * root itself as the item container. Construction succeeds only when every lookup finds a view;
 * otherwise bind throws a NullPointerException naming the first absent resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class DdChattingMsgItemLeftVoiceMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiDoubleReadImg;

  @NonNull
  public final LinearLayout aiTtsLoadingAnchor;

  @NonNull
  public final TextView aiTxtTtsTag;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final LinearLayout imgPlayStatusAnchor;

  /**
   * The included date widget, held as its own binding object rather than as a View.
   */
  @NonNull
  public final DdWidgetTextviewChattingDateBinding include;

  @NonNull
  public final CheckBox itemCheckbox;

  /**
   * The same RelativeLayout object as rootView, taken by cast in bind.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageView ivMsgReplyStatus;

  @NonNull
  public final LinearLayout llMsgReplyStatus;

  @NonNull
  public final TextView txtVoiceTime;

  /**
   * Only assigns fields; the non-null guarantees come from the checks in bind.
   */
  private DdChattingMsgItemLeftVoiceMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiDoubleReadImg, @NonNull LinearLayout aiTtsLoadingAnchor,
      @NonNull TextView aiTxtTtsTag, @NonNull ImageView imgPlayStatus,
      @NonNull LinearLayout imgPlayStatusAnchor,
      @NonNull DdWidgetTextviewChattingDateBinding include, @NonNull CheckBox itemCheckbox,
      @NonNull RelativeLayout itemContainer, @NonNull ImageView ivMsgReplyStatus,
      @NonNull LinearLayout llMsgReplyStatus, @NonNull TextView txtVoiceTime) {
    this.rootView = rootView;
    this.aiDoubleReadImg = aiDoubleReadImg;
    this.aiTtsLoadingAnchor = aiTtsLoadingAnchor;
    this.aiTxtTtsTag = aiTxtTtsTag;
    this.imgPlayStatus = imgPlayStatus;
    this.imgPlayStatusAnchor = imgPlayStatusAnchor;
    this.include = include;
    this.itemCheckbox = itemCheckbox;
    this.itemContainer = itemContainer;
    this.ivMsgReplyStatus = ivMsgReplyStatus;
    this.llMsgReplyStatus = llMsgReplyStatus;
    this.txtVoiceTime = txtVoiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the returned root is detached and has no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static DdChattingMsgItemLeftVoiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingMsgItemLeftVoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching happens afterwards so bind always
    // receives the item root itself.
    View root = inflater.inflate(R.layout.dd_chatting_msg_item_left_voice_msg, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingMsgItemLeftVoiceMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The first null lookup breaks to the throw with id holding that ID. If aiTtsLoadingAnchor is
    // missing, the message names its resource, and aiTxtTtsTag and every later view are never
    // looked up.
    missingId: {
      id = 2131297258;
      ImageView aiDoubleReadImg = ViewBindings.findChildViewById(rootView, id);
      if (aiDoubleReadImg == null) {
        break missingId;
      }

      id = 2131297259;
      LinearLayout aiTtsLoadingAnchor = ViewBindings.findChildViewById(rootView, id);
      if (aiTtsLoadingAnchor == null) {
        break missingId;
      }

      id = 2131297260;
      TextView aiTxtTtsTag = ViewBindings.findChildViewById(rootView, id);
      if (aiTxtTtsTag == null) {
        break missingId;
      }

      id = 2131297264;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
        break missingId;
      }

      id = 2131297266;
      LinearLayout imgPlayStatusAnchor = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatusAnchor == null) {
        break missingId;
      }

      id = 2131297275;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, which binds that widget's own
      // children.
      DdWidgetTextviewChattingDateBinding binding_include =
          DdWidgetTextviewChattingDateBinding.bind(include);

      id = 2131297277;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // The root view doubles as the item container.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = 2131297290;
      ImageView ivMsgReplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgReplyStatus == null) {
        break missingId;
      }

      id = 2131297291;
      LinearLayout llMsgReplyStatus = ViewBindings.findChildViewById(rootView, id);
      if (llMsgReplyStatus == null) {
        break missingId;
      }

      id = 2131297294;
      TextView txtVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout has already thrown ClassCastException at the
      // itemContainer cast, before this point.
      return new DdChattingMsgItemLeftVoiceMsgBinding((RelativeLayout) rootView, aiDoubleReadImg,
          aiTtsLoadingAnchor, aiTxtTtsTag, imgPlayStatus, imgPlayStatusAnchor, binding_include,
          itemCheckbox, itemContainer, ivMsgReplyStatus, llMsgReplyStatus, txtVoiceTime);
    }
    // getResourceName renders the failed ID as package:type/entry for the message; callers receive
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
