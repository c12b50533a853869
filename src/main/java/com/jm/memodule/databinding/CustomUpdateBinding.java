/*
 * Binds the custom_update layout to typed view fields. inflate builds the view tree, adds it to a
 * parent only when asked, then hands it to bind, which looks up each required child by id in a
 * fixed order. The first id not found ends the lookup and is reported by its resource name in a
 * NullPointerException, so a binding exists only when all nine children were found. bind also
 * requires the root itself to be a LinearLayout, because it casts it.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;
import com.melredor.view.MaxHeightScrollView;

/**
 * All fields are final and set once in the private constructor; instances come only from bind.
 */
public final class CustomUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  /**
   * A custom scroll view class from another library, found by the id scroll_view.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView versionText;

  private CustomUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContainer, @NonNull CheckBox checkBox, @NonNull View divider,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.checkBox = checkBox;
    this.divider = divider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root element's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only to resolve layout params. Attaching
    // happens on the next lines, and attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.custom_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so it still holds the failed id after a break; for
      // example, if check_box is absent, id equals R.id.check_box and the message names that view.
      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new CustomUpdateBinding((LinearLayout) rootView, layoutContainer, checkBox, divider,
          scrollView, titleText, messageText, cancelText, confirmText, versionText);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
