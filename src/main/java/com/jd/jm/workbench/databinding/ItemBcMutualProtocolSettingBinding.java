/*
 * Binds a setting row laid out in a ConstraintLayout root: an icon, a PluginLabelView, a
 * RadioButton, two dividers, two text views and three nested ConstraintLayouts. inflate creates
 * the row and passes its root to bind. bind looks up each child by id in a fixed order and hands
 * the results to the private constructor. When a child is absent, bind throws a
 * NullPointerException naming it, so every field of a returned binding is set.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.PluginLabelView;

public final class ItemBcMutualProtocolSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A child found by id, not the root, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the custom PluginLabelView, so the matching child must be of that class, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final PluginLabelView label;

  /**
   * Binds a RadioButton only; whether it is checked and how it responds to clicks are left to
   * callers.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Reached only from bind after all ten child lookups have succeeded.
   */
  private ItemBcMutualProtocolSettingBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView icon,
      @NonNull PluginLabelView label, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout contentLayout, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull ConstraintLayout footerLayout,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.root = root;
    this.container = container;
    this.icon = icon;
    this.label = label;
    this.radioButton = radioButton;
    this.contentLayout = contentLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBcMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root to parent by hand when asked, so the
   * returned binding always wraps the row's root.
   */
  @NonNull
  public static ItemBcMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten children in field order, from container through descriptionText, and exits at
   * the first one that is absent. A view found under an id but of another type throws
   * ClassCastException, not the NullPointerException below.
   */
  @NonNull
  public static ItemBcMutualProtocolSettingBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id still in `id` for the error message.
    int id;
    missingId: {
      id = 2131299039;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131299279;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131302075;
      // The generic lookup returns the view as PluginLabelView; a different class under this id
      // fails at this assignment.
      PluginLabelView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131302307;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131302638;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131302992;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131303640;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131303660;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131304380;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304825;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast here only, after all lookups, so a root that is not a ConstraintLayout
      // fails after the child checks.
      return new ItemBcMutualProtocolSettingBinding((ConstraintLayout) rootView, container, icon,
          label, radioButton, contentLayout, topDivider, bottomDivider, footerLayout, titleText,
          descriptionText);
    }
    // id still holds the value set just before the failed lookup, so the name is that of the first
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
