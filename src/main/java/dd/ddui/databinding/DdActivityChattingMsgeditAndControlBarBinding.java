/*
 * Binds the message edit and control bar layout, whose root LinearLayout doubles as the input
 * container. inflate turns the layout resource into views and always finishes in bind, which
 * resolves sixteen child ids in a fixed order and fails on the first absent one. Because the
 * container is the root itself rather than a looked-up child, it can never be reported missing,
 * and getRoot and inputContainer give back the same object.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.imageview.ColorFilterImageView;

/**
 * Only bind constructs instances; each field is final, and every one is non-null because bind
 * throws before construction if any lookup fails.
 */
public final class DdActivityChattingMsgeditAndControlBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorFilterImageView atButton;

  @NonNull
  public final ImageView editLogo;

  /**
   * Set from the root view, so this and getRoot refer to one LinearLayout; changing its children
   * or layout through either affects both.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ColorFilterImageView attachButton;

  @NonNull
  public final ColorFilterImageView cameraButton;

  @NonNull
  public final ColorFilterImageView editChoiceView;

  @NonNull
  public final ColorFilterImageView emojiButton;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final ColorFilterImageView moreButton;

  @NonNull
  public final ColorFilterImageView quickReplyButton;

  /**
   * Its type is fixed by the lookup in bind, so a view of another class under this id causes a
   * ClassCastException at that assignment rather than a missing-view error.
   */
  @NonNull
  public final EditeTextWithParseSmily chattingEdit;

  @NonNull
  public final ImageView inputBigImageView;

  @NonNull
  public final ColorFilterImageView voiceToggleButton;

  @NonNull
  public final ConstraintLayout inputLeftOptions;

  @NonNull
  public final ConstraintLayout inputRightOptions;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView sendMsgButton;

  private DdActivityChattingMsgeditAndControlBarBinding(@NonNull LinearLayout rootView,
      @NonNull ColorFilterImageView atButton, @NonNull ImageView editLogo,
      @NonNull LinearLayout inputContainer, @NonNull ColorFilterImageView attachButton,
      @NonNull ColorFilterImageView cameraButton, @NonNull ColorFilterImageView editChoiceView,
      @NonNull ColorFilterImageView emojiButton, @NonNull RelativeLayout editLayout,
      @NonNull ColorFilterImageView moreButton, @NonNull ColorFilterImageView quickReplyButton,
      @NonNull EditeTextWithParseSmily chattingEdit, @NonNull ImageView inputBigImageView,
      @NonNull ColorFilterImageView voiceToggleButton, @NonNull ConstraintLayout inputLeftOptions,
      @NonNull ConstraintLayout inputRightOptions, @NonNull ImageView iconView,
      @NonNull TextView sendMsgButton) {
    this.rootView = rootView;
    this.atButton = atButton;
    this.editLogo = editLogo;
    this.inputContainer = inputContainer;
    this.attachButton = attachButton;
    this.cameraButton = cameraButton;
    this.editChoiceView = editChoiceView;
    this.emojiButton = emojiButton;
    this.editLayout = editLayout;
    this.moreButton = moreButton;
    this.quickReplyButton = quickReplyButton;
    this.chattingEdit = chattingEdit;
    this.inputBigImageView = inputBigImageView;
    this.voiceToggleButton = voiceToggleButton;
    this.inputLeftOptions = inputLeftOptions;
    this.inputRightOptions = inputRightOptions;
    this.iconView = iconView;
    this.sendMsgButton = sendMsgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityChattingMsgeditAndControlBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityChattingMsgeditAndControlBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachToRoot is false; the
    // explicit addView below is the single attach. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493041, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityChattingMsgeditAndControlBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Of sixteen checked ids, only the first missing one is reported: a layout lacking both
      // atButton and sendMsgButton names atButton, and the absence of sendMsgButton shows only
      // once atButton exists.
      id = 2131297312;
      ColorFilterImageView atButton = ViewBindings.findChildViewById(rootView, id);
      if (atButton == null) {
        break missingId;
      }

      id = 2131297313;
      ImageView editLogo = ViewBindings.findChildViewById(rootView, id);
      if (editLogo == null) {
        break missingId;
      }

      // The cast runs only after atButton and editLogo are found, so a root that is not a
      // LinearLayout but lacks atButton surfaces as the missing-view NullPointerException, not a
      // ClassCastException.
      LinearLayout inputContainer = (LinearLayout) rootView;

      id = 2131297315;
      ColorFilterImageView attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = 2131297316;
      ColorFilterImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = 2131297317;
      ColorFilterImageView editChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (editChoiceView == null) {
        break missingId;
      }

      id = 2131297318;
      ColorFilterImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = 2131297319;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = 2131297320;
      ColorFilterImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131297321;
      ColorFilterImageView quickReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyButton == null) {
        break missingId;
      }

      // This lookup runs only if all nine lookups above succeeded; any earlier null leaves the
      // block first.
      id = 2131297354;
      EditeTextWithParseSmily chattingEdit = ViewBindings.findChildViewById(rootView, id);
      if (chattingEdit == null) {
        break missingId;
      }

      id = 2131297368;
      ImageView inputBigImageView = ViewBindings.findChildViewById(rootView, id);
      if (inputBigImageView == null) {
        break missingId;
      }

      id = 2131297369;
      ColorFilterImageView voiceToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceToggleButton == null) {
        break missingId;
      }

      id = 2131297401;
      ConstraintLayout inputLeftOptions = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftOptions == null) {
        break missingId;
      }

      id = 2131297402;
      ConstraintLayout inputRightOptions = ViewBindings.findChildViewById(rootView, id);
      if (inputRightOptions == null) {
        break missingId;
      }

      id = 2131299404;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131304520;
      TextView sendMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgButton == null) {
        break missingId;
      }

      // inputContainer is passed twice, as the root and as the public container field, so the
      // constructor's root and container parameters receive the same object.
      return new DdActivityChattingMsgeditAndControlBarBinding(inputContainer, atButton,
          editLogo, inputContainer, attachButton, cameraButton, editChoiceView, emojiButton,
          editLayout, moreButton, quickReplyButton, chattingEdit, inputBigImageView,
          voiceToggleButton, inputLeftOptions, inputRightOptions, iconView, sendMsgButton);
    }
    // getResourceName turns the id left in id into its package:type/entry name for the message; if
    // the id is not in the resources it throws Resources.NotFoundException instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
