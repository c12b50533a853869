/*
 * Binds the product-operation item layout to typed view fields. inflate loads the layout resource
 * with no attachment, optionally adds the result to a parent, and then passes the root to bind.
 * bind looks up each required child by id, stopping at the first one that is absent. It then
 * builds the binding with every view it found, or throws a NullPointerException that names the
 * missing id. actionLayout is not a child: it is the root itself, so it and getRoot() refer to one
 * object.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * Every field is set once in the private constructor, and instances come only from inflate or
 * bind. As a result, each field holds a view that bind found and checked for null.
 */
public final class ItemProductOperationBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(). bind casts it to ConstraintLayout, so a layout whose
   * root is some other type fails with ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView arrowImage;

  /**
   * bind fills this with the root view itself rather than a looked-up child, so actionLayout ==
   * getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final JDZhengHeiRegularTextView titleText;

  /**
   * Unlike the other children, this view is found under the id title from the ConstraintLayout
   * library's R class, not under a numeric literal.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView sellText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final JDZhengHeiRegularTextView subtitleText;

  @NonNull
  public final JDZhengHeiRegularTextView descText;

  @NonNull
  public final ConstraintLayout extraLayout;

  @NonNull
  public final JDZhengHeiRegularTextView remarkText;

  @NonNull
  public final JDZhengHeiRegularTextView footerText;

  @NonNull
  public final JDZhengHeiRegularTextView detailText;

  @NonNull
  public final JDZhengHeiRegularTextView noteText;

  /**
   * Private, so the only way to build an instance is through bind, after each required view has
   * passed its null check.
   */
  private ItemProductOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CheckBox checkBox, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView iconImage, @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout actionLayout, @NonNull JDZhengHeiRegularTextView titleText,
      @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView originText,
      @NonNull TextView stockText, @NonNull TextView tagText, @NonNull TextView sellText,
      @NonNull TextView countText, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull JDZhengHeiRegularTextView subtitleText, @NonNull JDZhengHeiRegularTextView descText,
      @NonNull ConstraintLayout extraLayout, @NonNull JDZhengHeiRegularTextView remarkText,
      @NonNull JDZhengHeiRegularTextView footerText, @NonNull JDZhengHeiRegularTextView detailText,
      @NonNull JDZhengHeiRegularTextView noteText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.contentLayout = contentLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.checkBox = checkBox;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.originText = originText;
    this.stockText = stockText;
    this.tagText = tagText;
    this.sellText = sellText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.descText = descText;
    this.extraLayout = extraLayout;
    this.remarkText = remarkText;
    this.footerText = footerText;
    this.detailText = detailText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root gets no layout params from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static ItemProductOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params, and the
    // addView below is the single place where attaching happens.
    View root = inflater.inflate(2131494095, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown while the root
    // may already be a child of parent.
    return bind(root);
  }

  /**
   * Each step first stores its id in id and then looks it up, so a null result breaks out carrying
   * exactly that id. Only the first missing view is reported, and changing the order of the
   * lookups changes which one that is.
   */
  @NonNull
  public static ItemProductOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block has two exits: the return once every lookup has succeeded, or a break that
    // falls through to the throw after the block.
    missingId: {
      id = 2131296747;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131296748;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131296779;
      AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2131296875;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296876;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131296887;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296952;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131297578;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131299316;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299532;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root needs no lookup or null check. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      ConstraintLayout actionLayout = (ConstraintLayout) rootView;

      id = 2131302635;
      JDZhengHeiRegularTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304064;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304094;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = 2131304095;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = 2131304096;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131304097;
      TextView sellText = ViewBindings.findChildViewById(rootView, id);
      if (sellText == null) {
        break missingId;
      }

      id = 2131304098;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131304255;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304277;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131304488;
      JDZhengHeiRegularTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304489;
      JDZhengHeiRegularTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = 2131304490;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131304879;
      JDZhengHeiRegularTextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131304880;
      JDZhengHeiRegularTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131304881;
      JDZhengHeiRegularTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131304882;
      JDZhengHeiRegularTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Reached only when no lookup above returned null. The arguments must follow the
      // constructor's parameter order, because several neighbours share a type and would swap
      // silently.
      return new ItemProductOperationBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, contentLayout, topLayout, bottomLayout, checkBox, infoLayout, iconImage,
          arrowImage, actionLayout, titleText, nameText, priceText, originText, stockText, tagText,
          sellText, countText, timeText, statusText, subtitleText, descText, extraLayout,
          remarkText, footerText, detailText, noteText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a layout without any one required view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
