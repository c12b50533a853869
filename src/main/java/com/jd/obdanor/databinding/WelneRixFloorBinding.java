/*
 * Binds a floor layout with a ConstraintLayout root to fourteen typed children: header texts and
 * an image, a card with a price text, a benefit section with two columns, a footer and an overlay
 * frame. inflate builds the view tree from a fixed layout resource and hands it to bind. bind
 * looks up every child by id in a fixed order and returns a binding that holds them all with the
 * root. The first lookup that finds nothing stops the sequence and throws a NullPointerException
 * naming that id, so views after it are never searched.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class WelneRixFloorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Typed as JDZhengHeiRegularTextView, so bind's lookup for this id must find that class, not a
   * plain TextView.
   */
  @NonNull
  public final JDZhengHeiRegularTextView priceText;

  @NonNull
  public final ConstraintLayout benefitLayout;

  @NonNull
  public final LinearLayout benefitRow;

  @NonNull
  public final TextView benefitTitle;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Private; bind is the only caller, and it passes fourteen non-null children plus the root.
   */
  private WelneRixFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle, @NonNull TextView headerSubtitle,
      @NonNull ImageView headerImage, @NonNull ConstraintLayout cardLayout,
      @NonNull JDZhengHeiRegularTextView priceText, @NonNull ConstraintLayout benefitLayout,
      @NonNull LinearLayout benefitRow, @NonNull TextView benefitTitle,
      @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
      @NonNull TextView footerText, @NonNull LinearLayout footerLayout,
      @NonNull View footerDivider, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.headerImage = headerImage;
    this.cardLayout = cardLayout;
    this.priceText = priceText;
    this.benefitLayout = benefitLayout;
    this.benefitRow = benefitRow;
    this.benefitTitle = benefitTitle;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.footerDivider = footerDivider;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneRixFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelneRixFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to parent only when attachToParent is true.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(2131492969, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneRixFloorBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing. For
    // example, if the price text is absent, the header and card views were already found and the
    // exception names the price text id.
    missingId: {
      id = 2131297819;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131297820;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = 2131297821;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131297822;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131297823;
      // findChildViewById is generic, so a view with this id but another class throws
      // ClassCastException at this assignment instead of returning null.
      JDZhengHeiRegularTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297943;
      ConstraintLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
      if (benefitLayout == null) {
        break missingId;
      }

      id = 2131297944;
      LinearLayout benefitRow = ViewBindings.findChildViewById(rootView, id);
      if (benefitRow == null) {
        break missingId;
      }

      id = 2131297945;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      id = 2131298670;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = 2131298671;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = 2131298672;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131302157;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131302158;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131302166;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is then cast to ConstraintLayout.
      return new WelneRixFloorBinding((ConstraintLayout) rootView, headerTitle, headerSubtitle,
          headerImage, cardLayout, priceText, benefitLayout, benefitRow, benefitTitle, leftColumn,
          rightColumn, footerText, footerLayout, footerDivider, overlayFrame);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
