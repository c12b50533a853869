/*
 * Gives a list row access to its avatar image, a tip area, and a button through typed fields
 * instead of repeated view lookups. The tip area holds text, a progress bar, an icon and a review
 * text. Both inflate methods build the row from its layout and then hand the new root to bind.
 * bind looks up each child by id, in a fixed order, and throws if one is absent. Only bind calls
 * the private constructor, so every instance holds all seven views plus the LinearLayout root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdItemChatConsultGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dcAvatar;

  @NonNull
  public final LinearLayout rightTip;

  @NonNull
  public final TextView rightTipText;

  @NonNull
  public final ProgressBar rightTipProgress;

  @NonNull
  public final ImageView rightTipImageIcon;

  @NonNull
  public final TextView rightTipReviewText;

  @NonNull
  public final Button transferBtn;

  /**
   * Private, so an instance can only come out of bind after all seven null checks have passed; the
   * fields can therefore be read without null checks.
   */
  private DdItemChatConsultGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView dcAvatar,
      @NonNull LinearLayout rightTip, @NonNull TextView rightTipText,
      @NonNull ProgressBar rightTipProgress, @NonNull ImageView rightTipImageIcon,
      @NonNull TextView rightTipReviewText, @NonNull Button transferBtn) {
    this.rootView = rootView;
    this.dcAvatar = dcAvatar;
    this.rightTip = rightTip;
    this.rightTipText = rightTipText;
    this.rightTipProgress = rightTipProgress;
    this.rightTipImageIcon = rightTipImageIcon;
    this.rightTipReviewText = rightTipReviewText;
    this.transferBtn = transferBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DdItemChatConsultGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout parameters from, so the root's
    // layout_ attributes from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatConsultGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters while
    // attachment happens in the next step. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dd_item_chat_consult_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatConsultGoodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still set to the failed lookup, so the return below is
    // skipped. Lookups after the failed one never run, so only the first absent view in this order
    // is reported.
    missingId: {
      id = R.id.dc_avatar;
      ImageView dcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dcAvatar == null) {
        break missingId;
      }

      id = R.id.rightTip;
      LinearLayout rightTip = ViewBindings.findChildViewById(rootView, id);
      if (rightTip == null) {
        break missingId;
      }

      id = R.id.rightTipText;
      TextView rightTipText = ViewBindings.findChildViewById(rootView, id);
      if (rightTipText == null) {
        break missingId;
      }

      id = R.id.rightTipProgress;
      ProgressBar rightTipProgress = ViewBindings.findChildViewById(rootView, id);
      if (rightTipProgress == null) {
        break missingId;
      }

      id = R.id.rightTipImageIcon;
      ImageView rightTipImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightTipImageIcon == null) {
        break missingId;
      }

      id = R.id.rightTipReviewText;
      TextView rightTipReviewText = ViewBindings.findChildViewById(rootView, id);
      if (rightTipReviewText == null) {
        break missingId;
      }

      id = R.id.transferBtn;
      Button transferBtn = ViewBindings.findChildViewById(rootView, id);
      if (transferBtn == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new DdItemChatConsultGoodsBinding((LinearLayout) rootView, dcAvatar, rightTip,
          rightTipText, rightTipProgress, rightTipImageIcon, rightTipReviewText, transferBtn);
    }
    // getResourceName gives the full name, for example package:id/dc_avatar when the avatar is
    // absent, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
