/*
 * Binds the views of one ConstraintLayout-rooted layout to typed final fields, either by inflating
 * that layout or by looking up children under a root the caller already has. Both inflate
 * overloads end in bind, which resolves seven children by id in a fixed order. bind stops at the
 * first child that is absent and turns it into a NullPointerException naming that resource. The
 * root is exposed twice, through getRoot and through the container field.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmMsgReminderSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both of these constructor arguments.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout reminderLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private JmMsgReminderSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView iconImage,
      @NonNull ConstraintLayout reminderLayout, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.container = container;
    this.iconImage = iconImage;
    this.reminderLayout = reminderLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMsgReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMsgReminderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even when not attaching so the inflater can build the root's layout params
    // from it, and attaching is done by hand below. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(2131494474, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMsgReminderSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its id.
    int id;
    missingId: {
      // The cast needs the root to be a ConstraintLayout. Any other type fails here with
      // ClassCastException before any child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131299523;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // If iconImage was found but this lookup returns null, id still holds 2131301191 at the
      // break, so that id is the one named below.
      id = 2131301191;
      ConstraintLayout reminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderLayout == null) {
        break missingId;
      }

      id = 2131302694;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131302728;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131304260;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304428;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304819;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new JmMsgReminderSettingBinding((ConstraintLayout) rootView, container, iconImage,
          reminderLayout, firstList, secondList, titleText, subtitleText, hintText);
    }
    // getResourceName turns the recorded id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
