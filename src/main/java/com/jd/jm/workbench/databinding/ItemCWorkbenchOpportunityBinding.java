/*
 * Wraps one item layout and gives callers typed references to twenty of its views plus the root.
 * The inflate overloads build the view tree from a layout resource and then pass its root to bind.
 * bind looks up each required child by id in a fixed order and fails fast on the first one that is
 * absent. The constructor is private and only bind calls it, so every instance holds non-null
 * references. The holder keeps no state beyond these final references; the views belong to the
 * tree and to whatever parent it is attached to.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * Implements ViewBinding so callers can reach the root through getRoot, as with any other binding.
 */
public final class ItemCWorkbenchOpportunityBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final View divider;

  /**
   * Holds the very same object as rootView, because bind stores the cast root here instead of
   * searching for a child; a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JDZhengHeiRegularTextView priceText;

  /**
   * Found through the image id of the imported library R class rather than a numeric literal,
   * unlike most fields here.
   */
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final JDZhengHeiRegularTextView amountText;

  @NonNull
  public final TextView labelText;

  /**
   * Also looked up through the imported library R class, using its title id.
   */
  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItemCWorkbenchOpportunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull View divider,
      @NonNull ConstraintLayout container, @NonNull LinearLayout infoLayout,
      @NonNull AppCompatButton actionButton, @NonNull TextView titleText,
      @NonNull JDZhengHeiRegularTextView priceText, @NonNull ImageView thumbnail,
      @NonNull View separator, @NonNull AppCompatButton secondaryButton,
      @NonNull LinearLayout tagLayout, @NonNull TextView countText, @NonNull TextView subtitleText,
      @NonNull JDZhengHeiRegularTextView amountText, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.divider = divider;
    this.container = container;
    this.infoLayout = infoLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.priceText = priceText;
    this.thumbnail = thumbnail;
    this.separator = separator;
    this.secondaryButton = secondaryButton;
    this.tagLayout = tagLayout;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.noteText = noteText;
  }

  /**
   * Returns the stored root as is, with no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are derived from a container and the root stays
   * detached.
   */
  @NonNull
  public static ItemCWorkbenchOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ItemCWorkbenchOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // parent without adding the view. The return value then stays the item root rather than
    // parent, which is what bind needs; attaching happens just below.
    View root = inflater.inflate(2131493996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required child, so a layout edit that drops one
    // of these ids surfaces here.
    return bind(root);
  }

  /**
   * Checks children in declaration order, and the first missing one ends the search, so later ids
   * are never tried. rootView must be a ConstraintLayout, or the casts throw ClassCastException
   * instead of the exception below.
   */
  @NonNull
  public static ItemCWorkbenchOpportunityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break lands after this block's closing brace with id still holding the failed lookup;
    // a full pass returns from inside and never reaches the throw.
    missingId: {
      id = 2131296473;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131296474;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = 2131296713;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is used directly, since findChildViewById searches below the root and would not
      // match the root itself. This cast runs after three lookups, so a root of another type fails
      // here only when those three children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131297578;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131298256;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298607;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298608;
      JDZhengHeiRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but no child carries this id, id stays equal to
      // R.id.image and the message reports that resource's name.
      id = R.id.image;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131300962;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131302179;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131302394;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131302395;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131302399;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131303298;
      JDZhengHeiRegularTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131303299;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131304230;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131304586;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304724;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // All twenty-one arguments are non-null here; the root is cast again even though container
      // already holds the same object.
      return new ItemCWorkbenchOpportunityBinding((ConstraintLayout) rootView, iconLeft, iconRight,
          divider, container, infoLayout, actionButton, titleText, priceText, thumbnail, separator,
          secondaryButton, tagLayout, countText, subtitleText, amountText, labelText, valueText,
          statusText, timeText, noteText);
    }
    // Turns the failed id into its package:type/name resource name so the message points at the
    // layout entry; this is done only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A holder is never built when a child is missing, because construction happens only after the
    // last check passes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
