/*
 * Binds the views of the dialog_shop_name_view layout, which holds an edit field, an image, nested
 * constraint and linear layouts and a group of text views. The one-argument inflate delegates to
 * the three-argument one, which inflates the layout resource and passes the root to bind. bind
 * resolves every child by resource ID in a fixed order and builds the binding only when all are
 * present. Otherwise it throws an exception carrying the resource name of the first missing one.
 * The root is kept privately and exposed through getRoot.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class DialogShopNameViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout footerLinearLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView noteView;

  /**
   * The constructor only stores its arguments. bind is its one caller and passes non-null views,
   * because each lookup is checked before this call.
   */
  private DialogShopNameViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layout, @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout contentLinearLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout footerLinearLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView priceView,
      @NonNull TextView countView, @NonNull TextView nameView, @NonNull TextView statusView,
      @NonNull TextView dateView, @NonNull TextView addressView, @NonNull TextView phoneView,
      @NonNull TextView remarkView, @NonNull TextView amountView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.layout = layout;
    this.editText = editText;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.contentLinearLayout = contentLinearLayout;
    this.footerLayout = footerLayout;
    this.footerLinearLayout = footerLinearLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.nameView = nameView;
    this.statusView = statusView;
    this.dateView = dateView;
    this.addressView = addressView;
    this.phoneView = phoneView;
    this.remarkView = remarkView;
    this.amountView = amountView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, cast there to ConstraintLayout, so this is the same view
    // object that was inflated or handed in.
    return rootView;
  }

  @NonNull
  public static DialogShopNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not generated from any
    // container and it stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it, while
    // attachToRoot stays false. Attaching is done by the addView call below instead, so a null
    // parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_shop_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopNameViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if several views are absent only
    // the earliest in this sequence is reported.
    missingId: {
      id = 2131297469;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131298104;
      // findChildViewById is generic, so the view found under this ID is cast to EditText on
      // assignment. A view of another class under the same ID raises ClassCastException here
      // rather than the missing-view exception.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131299173;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301792;
      // Unlike the root, this ConstraintLayout is a separate descendant found by its own ID.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131303066;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = 2131303067;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131303293;
      LinearLayout footerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLinearLayout == null) {
        break missingId;
      }

      id = 2131304348;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304386;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131304425;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131304508;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131304580;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = 2131304581;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131304582;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131304583;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = 2131304633;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = 2131304634;
      TextView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = 2131304637;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131304639;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind is handed a
      // root of another class, even after every child lookup has succeeded.
      return new DialogShopNameViewBinding((ConstraintLayout) rootView, layout, editText, imageView,
          contentLayout, contentLinearLayout, footerLayout, footerLinearLayout, titleView,
          subtitleView, priceView, countView, nameView, statusView, dateView, addressView, phoneView,
          remarkView, amountView, noteView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
