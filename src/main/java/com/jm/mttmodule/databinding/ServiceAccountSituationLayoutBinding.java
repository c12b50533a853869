/*
 * Binds a layout rooted at a ConstraintLayout and exposes twenty-one views from it as non-null
 * final fields: text views, nested layouts, an image, a follow view and a loading text view.
 * inflate builds the tree from a fixed layout resource and passes the root to bind. bind runs
 * twenty id lookups in a fixed order and uses the root itself as bottomLayout. The first lookup
 * that returns null stops the sequence and becomes a NullPointerException carrying that id's
 * resource name; otherwise the private constructor receives every view at once.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class ServiceAccountSituationLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; bottomLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final JMFollowView followView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView badgeText;

  /**
   * Not found by id: bind assigns the root view here, so this field equals getRoot().
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final JMLoadingTextView loadingText;

  @NonNull
  public final TextView moreText;

  /**
   * Called only from bind once every lookup is done, so no argument arrives null; each field is
   * final and set exactly once.
   */
  private ServiceAccountSituationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout statsLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView valueText,
      @NonNull TextView countText, @NonNull TextView labelText, @NonNull LinearLayout footerLayout,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull JMFollowView followView,
      @NonNull LinearLayout actionLayout, @NonNull TextView actionText, @NonNull TextView noteText,
      @NonNull TextView hintText, @NonNull ImageView iconView, @NonNull TextView badgeText,
      @NonNull ConstraintLayout bottomLayout, @NonNull JMLoadingTextView loadingText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statsLayout = statsLayout;
    this.contentLayout = contentLayout;
    this.valueText = valueText;
    this.countText = countText;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
    this.leftText = leftText;
    this.rightText = rightText;
    this.followView = followView;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.noteText = noteText;
    this.hintText = hintText;
    this.iconView = iconView;
    this.badgeText = badgeText;
    this.bottomLayout = bottomLayout;
    this.loadingText = loadingText;
    this.moreText = moreText;
  }

  /**
   * Returns the ConstraintLayout type, so callers reach constraint-specific APIs without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceAccountSituationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceAccountSituationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflated root as the return value; attaching, if requested,
    // happens on the next line instead.
    View root = inflater.inflate(2131495034, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null but attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceAccountSituationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // Breaking out of this block skips its final return and lands on the throw; the block never
    // finishes normally, because it ends in that return.
    missingId: {
      id = 2131297482;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297491;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297494;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // This id comes from the constraint-layout library's R class, not from the app resources
      // used by the surrounding lookups.
      id = R.id.content;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = 2131297579;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297586;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297587;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297804;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131298145;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298146;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = 2131298148;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = 2131298337;
      JMFollowView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = 2131300954;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131300955;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131300956;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131301717;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131302148;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131302975;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id keeps the badge text's value here. If the root
      // is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout bottomLayout = (ConstraintLayout) rootView;

      // Uses the platform's android.R.id.title as the lookup id.
      id = android.R.id.title;
      JMLoadingTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = 2131305002;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootView is cast again for the root field; bottomLayout already got the same object from
      // the earlier cast.
      return new ServiceAccountSituationLayoutBinding((ConstraintLayout) rootView, headerLayout,
          titleText, subtitleText, statsLayout, contentLayout, valueText, countText, labelText,
          footerLayout, leftText, rightText, followView, actionLayout, actionText, noteText,
          hintText, iconView, badgeText, bottomLayout, loadingText, moreText);
    }
    // Example: with leftText and moreText both absent, the block is left at leftText's check, so
    // only leftText's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
