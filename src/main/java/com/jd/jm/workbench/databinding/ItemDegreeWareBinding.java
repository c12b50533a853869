/*
 * Holds typed references to twenty views of one item layout plus its ConstraintLayout root, all
 * found by id after the layout is inflated or handed in. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up each required child in declaration order and
 * stops at the first absent one, throwing an exception that carries its resource name. The
 * constructor is private and only bind calls it, so every field of a built instance is non-null.
 * footerLayout is not a child but the root itself, so it and getRoot return one object.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.AutoBreakLayout;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemDegreeWareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout priceLayout;

  /**
   * Same object as rootView: bind stores the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * A Space child looked up like the others, so removing it from the layout makes bind throw even
   * though it draws nothing.
   */
  @NonNull
  public final Space spacer;

  /**
   * The lookup result is assigned to this declared type, so a child with this id of another class
   * throws ClassCastException at that assignment rather than the missing-view exception; the same
   * holds for every typed field.
   */
  @NonNull
  public final AutoBreakLayout tagWrapLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JDZhengHeiRegularTextView priceText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final JDZhengHeiRegularTextView salePriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final JDZhengHeiRegularTextView couponText;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  /**
   * Parameter order must match the call in bind. Swapping two arguments of the same type, such as
   * two of the TextViews, would still compile but would bind the wrong views.
   */
  private ItemDegreeWareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull ConstraintLayout couponLayout, @NonNull ConstraintLayout middleLayout,
      @NonNull ConstraintLayout priceLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView logoImage, @NonNull Space spacer,
      @NonNull AutoBreakLayout tagWrapLayout, @NonNull TextView titleText,
      @NonNull JDZhengHeiRegularTextView priceText, @NonNull TextView originText,
      @NonNull TextView stockText, @NonNull JDZhengHeiRegularTextView salePriceText,
      @NonNull TextView discountText, @NonNull JDZhengHeiRegularTextView couponText,
      @NonNull TextView expireText, @NonNull TextView hintText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.couponLayout = couponLayout;
    this.middleLayout = middleLayout;
    this.priceLayout = priceLayout;
    this.footerLayout = footerLayout;
    this.infoLayout = infoLayout;
    this.logoImage = logoImage;
    this.spacer = spacer;
    this.tagWrapLayout = tagWrapLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originText = originText;
    this.stockText = stockText;
    this.salePriceText = salePriceText;
    this.discountText = discountText;
    this.couponText = couponText;
    this.expireText = expireText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach, delegating to the three-argument overload.
   */
  @NonNull
  public static ItemDegreeWareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDegreeWareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root. addView below attaches it when
    // asked and needs a non-null parent in that case.
    View root = inflater.inflate(2131494001, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout root, because the root is cast and stored twice. The footerLayout
   * cast runs after five lookups and before the rest.
   */
  @NonNull
  public static ItemDegreeWareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each break exits this block with id left at the failed lookup; only the return inside skips
    // the throw.
    missingId: {
      id = 2131296780;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296797;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296880;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = 2131296886;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2131296889;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // No id search here, because findChildViewById looks below the root; the root is taken as
      // is. If the root is not a ConstraintLayout, the ClassCastException occurs here once the
      // five earlier children exist.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = 2131297578;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // This view and the title below use ids from the imported library R class, alongside the
      // numeric ones.
      id = R.id.image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131303176;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = 2131303444;
      AutoBreakLayout tagWrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagWrapLayout == null) {
        break missingId;
      }

      // Example: if every child up to tagWrapLayout exists but none has R.id.title, id stays
      // R.id.title and the exception names that entry.
      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304075;
      JDZhengHeiRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304076;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = 2131304077;
      TextView stockText = ViewBindings.findChildViewById(rootView, id);
      if (stockText == null) {
        break missingId;
      }

      id = 2131304709;
      JDZhengHeiRegularTextView salePriceText = ViewBindings.findChildViewById(rootView, id);
      if (salePriceText == null) {
        break missingId;
      }

      id = 2131304710;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = 2131304757;
      JDZhengHeiRegularTextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = 2131304759;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = 2131304760;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131304849;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView and footerLayout both receive the same ConstraintLayout.
      return new ItemDegreeWareBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          couponLayout, middleLayout, priceLayout, footerLayout, infoLayout, logoImage, spacer,
          tagWrapLayout, titleText, priceText, originText, stockText, salePriceText, discountText,
          couponText, expireText, hintText, actionText);
    }
    // getResourceName runs only on failure, turning the id kept from the failed lookup into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
