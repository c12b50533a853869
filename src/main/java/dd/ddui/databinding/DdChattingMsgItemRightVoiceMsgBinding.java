/*
 * Binds the right-hand voice message item layout to typed fields for the sender side, including
 * the play-status, text-to-speech, send-status, progress and forward views. The two inflate
 * overloads inflate without attaching, optionally add the result to a parent, and pass it to bind.
 * bind looks up each child beneath the root in a fixed order, wraps the included date widget in a
 * nested binding, and takes the root itself as the item container. The first missing child ends
 * the process with a NullPointerException naming its resource, so every returned instance has all
 * of its fields set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * The constructor is private, so bind is the only way to create an instance.
 */
public final class DdChattingMsgItemRightVoiceMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageView aiDoubleReadImg;

  @NonNull
  public final LinearLayout aiTtsLoadingAnchor;

  @NonNull
  public final ImageView imgPlayStatus;

  @NonNull
  public final LinearLayout checkboxAnchor;

  /**
   * Typed as a LinearLayout in this layout, unlike the RelativeLayout field of the same name in
   * the left text item binding.
   */
  @NonNull
  public final LinearLayout hbTagAnchor;

  /**
   * A nested binding for the included date widget, not a plain View.
   */
  @NonNull
  public final DdWidgetTextviewChattingDateBinding include;

  @NonNull
  public final CheckBox itemCheckbox;

  /**
   * The root view itself, cast in bind rather than looked up.
   */
  @NonNull
  public final RelativeLayout itemContainer;

  @NonNull
  public final ImageButton itemMessageStatus;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as an ImageView here, so TextView methods are not available on it.
   */
  @NonNull
  public final ImageView txtForwardMoment;

  @NonNull
  public final LinearLayout txtfwComeFromLayout;

  /**
   * Stores the references that bind has already checked for null; it performs no checks of its
   * own.
   */
  private DdChattingMsgItemRightVoiceMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextView01, @NonNull ImageView aiDoubleReadImg,
      @NonNull LinearLayout aiTtsLoadingAnchor, @NonNull ImageView imgPlayStatus,
      @NonNull LinearLayout checkboxAnchor, @NonNull LinearLayout hbTagAnchor,
      @NonNull DdWidgetTextviewChattingDateBinding include, @NonNull CheckBox itemCheckbox,
      @NonNull RelativeLayout itemContainer, @NonNull ImageButton itemMessageStatus,
      @NonNull ProgressBar progressBar, @NonNull ImageView txtForwardMoment,
      @NonNull LinearLayout txtfwComeFromLayout) {
    this.rootView = rootView;
    this.TextView01 = TextView01;
    this.aiDoubleReadImg = aiDoubleReadImg;
    this.aiTtsLoadingAnchor = aiTtsLoadingAnchor;
    this.imgPlayStatus = imgPlayStatus;
    this.checkboxAnchor = checkboxAnchor;
    this.hbTagAnchor = hbTagAnchor;
    this.include = include;
    this.itemCheckbox = itemCheckbox;
    this.itemContainer = itemContainer;
    this.itemMessageStatus = itemMessageStatus;
    this.progressBar = progressBar;
    this.txtForwardMoment = txtForwardMoment;
    this.txtfwComeFromLayout = txtfwComeFromLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingMsgItemRightVoiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingMsgItemRightVoiceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the item root; the parent, when given, only
    // shapes the LayoutParams.
    View root = inflater.inflate(R.layout.dd_chatting_msg_item_right_voice_msg, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingMsgItemRightVoiceMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A null result breaks to the throw with id holding the failing ID. For example, if both
    // imgPlayStatus and progressBar are absent, imgPlayStatus is reported, because it is checked
    // earlier and the lookups stop there.
    missingId: {
      id = 2131297261;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = 2131297262;
      ImageView aiDoubleReadImg = ViewBindings.findChildViewById(rootView, id);
      if (aiDoubleReadImg == null) {
        break missingId;
      }

      id = 2131297263;
      LinearLayout aiTtsLoadingAnchor = ViewBindings.findChildViewById(rootView, id);
      if (aiTtsLoadingAnchor == null) {
        break missingId;
      }

      id = 2131297265;
      ImageView imgPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStatus == null) {
        break missingId;
      }

      id = 2131297267;
      LinearLayout checkboxAnchor = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAnchor == null) {
        break missingId;
      }

      id = 2131297270;
      LinearLayout hbTagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (hbTagAnchor == null) {
        break missingId;
      }

      id = 2131297276;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view's own children are bound by the nested binding's bind.
      DdWidgetTextviewChattingDateBinding binding_include =
          DdWidgetTextviewChattingDateBinding.bind(include);

      id = 2131297280;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      // The root view doubles as the item container.
      RelativeLayout itemContainer = (RelativeLayout) rootView;

      id = 2131297282;
      ImageButton itemMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageStatus == null) {
        break missingId;
      }

      id = 2131297283;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131297292;
      ImageView txtForwardMoment = ViewBindings.findChildViewById(rootView, id);
      if (txtForwardMoment == null) {
        break missingId;
      }

      id = 2131297293;
      LinearLayout txtfwComeFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtfwComeFromLayout == null) {
        break missingId;
      }

      // By this point, a root that is not a RelativeLayout has already thrown ClassCastException
      // at the itemContainer cast.
      return new DdChattingMsgItemRightVoiceMsgBinding((RelativeLayout) rootView, TextView01,
          aiDoubleReadImg, aiTtsLoadingAnchor, imgPlayStatus, checkboxAnchor, hbTagAnchor,
          binding_include, itemCheckbox, itemContainer, itemMessageStatus, progressBar,
          txtForwardMoment, txtfwComeFromLayout);
    }
    // Reached only after a break; the numeric ID is turned into its package:type/entry name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
