/*
 * Gives typed access to the thirteen views of a toolbar layout whose root is a ConstraintLayout,
 * two of them custom view classes. Both inflate overloads create the layout and pass its root to
 * bind. bind finds each required child by id and passes the views to the private constructor. A
 * missing child stops bind with a NullPointerException naming that child's resource, so no binding
 * with an empty field is ever built.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JmIconTextButton;
import com.obdanor.view.JmShopNameAdapterTextView;

public final class IndexToolBarCBinding implements ViewBinding {
  /**
   * The same object that container refers to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View badge;

  @NonNull
  public final CardView card;

  /**
   * Filled by casting rootView, not by a child lookup, unlike secondContainer.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final JmIconTextButton buttonOne;

  @NonNull
  public final JmIconTextButton buttonTwo;

  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Its id value is the one IndexToolBarBinding binds to a plain TextView. Here the child must be
   * a JmShopNameAdapterTextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JmShopNameAdapterTextView shopNameText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IndexToolBarCBinding(@NonNull ConstraintLayout root, @NonNull View badge,
      @NonNull CardView card, @NonNull ConstraintLayout container, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull JmIconTextButton buttonOne,
      @NonNull JmIconTextButton buttonTwo, @NonNull View separator,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout secondContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull JmShopNameAdapterTextView shopNameText) {
    this.root = root;
    this.badge = badge;
    this.card = card;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.separator = separator;
    this.linearLayout = linearLayout;
    this.secondContainer = secondContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.shopNameText = shopNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IndexToolBarCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; the root is added by hand so the return value is always
   * the layout root. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static IndexToolBarCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493956, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and breaks at the first absent one. With badge and card present
   * but iconOne absent, id still holds iconOne's id when the block exits.
   */
  @NonNull
  public static IndexToolBarCBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id still in `id` for the error message.
    int id;
    missingId: {
      id = 2131296583;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131296927;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // This cast comes after the badge and card lookups, so a missing badge or card is reported
      // before a root of the wrong type fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131299055;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131299068;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131299436;
      JmIconTextButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = 2131299440;
      JmIconTextButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = 2131302428;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131302550;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131303051;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131303814;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131303879;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131303881;
      JmShopNameAdapterTextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      // The root is cast again; it and container are the same view.
      return new IndexToolBarCBinding((ConstraintLayout) rootView, badge, card, container, iconOne,
          iconTwo, buttonOne, buttonTwo, separator, linearLayout, secondContainer, titleText,
          subtitleText, shopNameText);
    }
    // Runs only after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
