/*
 * Binds a dialog layout with a RelativeLayout root. It holds a title, two radio buttons, their
 * RadioGroup, two further text views and a RelativeLayout for buttons. bind finds all seven
 * children by ID in order and throws a NullPointerException naming the first one absent. Each
 * overload of inflate goes through bind, so no instance exists with any of these views missing.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmMeSelectPortDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Both buttons are exposed separately from radioGroup, so callers can read or set either button
   * directly as well as through the group.
   */
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout buttonLayout;

  private JmMeSelectPortDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull TextView descriptionText,
      @NonNull RadioGroup radioGroup, @NonNull TextView footerText,
      @NonNull RelativeLayout buttonLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.descriptionText = descriptionText;
    this.radioGroup = radioGroup;
    this.footerText = footerText;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMeSelectPortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMeSelectPortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below performs the attach so bind
    // still receives the dialog's root.
    View root = inflater.inflate(2131494456, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMeSelectPortDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131297837;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297851;
      // The buttons are found from the root, not from the group. The lookup succeeds wherever they
      // sit beneath the root, whether or not they are inside the group.
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131297852;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131297859;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131297881;
      // The group is looked up after both buttons. If the group and a button are both absent, the
      // button's ID is the one reported.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297901;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131301607;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new JmMeSelectPortDialogBinding((RelativeLayout) rootView, titleText,
          firstRadioButton, secondRadioButton, descriptionText, radioGroup, footerText,
          buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
