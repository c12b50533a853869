/*
 * Gives typed access to a FrameLayout-rooted layout: the root and eighteen descendant views. The
 * descendants form first, second and third groups of title, label and value texts. The first two
 * groups also have a hint text, a frame and a card, and the third has a container, followed by
 * footer and note texts. inflate builds the view tree from the layout resource and hands it to
 * bind, and bind can also be called on a tree that is already inflated. bind looks up each
 * descendant by id in a fixed order and stops at the first one it cannot find, so an instance
 * exists only when every reference is non-null.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDTextView;
import com.jm.ui.view.RadiusCardView;

public final class FloorWorkPublishGoodsLayoutBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same FrameLayout here and to rootLayout, so both
   * fields refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  // The root view itself, exposed under its own id.
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView firstTitleText;

  @NonNull
  public final TextView firstLabelText;

  /**
   * Declared as JDTextView, so the view carrying this id must be that class or a subclass; the
   * generic lookup in bind returns it unchecked, and the assignment throws ClassCastException
   * otherwise.
   */
  @NonNull
  public final JDTextView firstValueText;

  @NonNull
  public final TextView firstHintText;

  @NonNull
  public final RadiusCardView firstCard;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final JDTextView secondValueText;

  @NonNull
  public final TextView secondHintText;

  @NonNull
  public final RadiusCardView secondCard;

  @NonNull
  public final TextView thirdTitleText;

  @NonNull
  public final TextView thirdLabelText;

  @NonNull
  public final JDTextView thirdValueText;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView noteText;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there; the constructor stores references without validating them.
   */
  private FloorWorkPublishGoodsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout, @NonNull FrameLayout firstFrame,
      @NonNull TextView firstTitleText, @NonNull TextView firstLabelText,
      @NonNull JDTextView firstValueText, @NonNull TextView firstHintText,
      @NonNull RadiusCardView firstCard, @NonNull FrameLayout secondFrame,
      @NonNull TextView secondTitleText, @NonNull TextView secondLabelText,
      @NonNull JDTextView secondValueText, @NonNull TextView secondHintText,
      @NonNull RadiusCardView secondCard, @NonNull TextView thirdTitleText,
      @NonNull TextView thirdLabelText, @NonNull JDTextView thirdValueText,
      @NonNull LinearLayout thirdContainer, @NonNull TextView footerText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstFrame = firstFrame;
    this.firstTitleText = firstTitleText;
    this.firstLabelText = firstLabelText;
    this.firstValueText = firstValueText;
    this.firstHintText = firstHintText;
    this.firstCard = firstCard;
    this.secondFrame = secondFrame;
    this.secondTitleText = secondTitleText;
    this.secondLabelText = secondLabelText;
    this.secondValueText = secondValueText;
    this.secondHintText = secondHintText;
    this.secondCard = secondCard;
    this.thirdTitleText = thirdTitleText;
    this.thirdLabelText = thirdLabelText;
    this.thirdValueText = thirdValueText;
    this.thirdContainer = thirdContainer;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the outermost FrameLayout, the single view a caller places in a hierarchy; every
    // public field is a descendant of it, except rootLayout, which is the root itself.
    return rootView;
  }

  @NonNull
  public static FloorWorkPublishGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are not turned into layout
    // params and the view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkPublishGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, because with true the inflater would
    // return the parent rather than the inflated root, and bind must receive the layout's own
    // root; the parent still supplies layout params.
    View root = inflater.inflate(2131493651, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding, so the views are already in the
      // parent when the caller gets the binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkPublishGoodsLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException rather than with the absent-view error below.
    FrameLayout rootLayout = (FrameLayout) rootView;
    int id;
    // Each step stores its id before searching; a break leaves the block with id still holding the
    // one that was not found, which the code after the block reports.
    missingId: {
      id = 2131300925;
      // findChildViewById searches the root's descendants, not the root itself, and returns the
      // first match, so a duplicated id resolves to whichever copy comes first in child order.
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131300933;
      TextView firstTitleText = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleText == null) {
        break missingId;
      }

      id = 2131300936;
      TextView firstLabelText = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = 2131300937;
      JDTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = 2131300938;
      TextView firstHintText = ViewBindings.findChildViewById(rootView, id);
      if (firstHintText == null) {
        break missingId;
      }

      id = 2131302333;
      RadiusCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = 2131302554;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131302558;
      TextView secondTitleText = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = 2131302561;
      TextView secondLabelText = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = 2131302562;
      JDTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = 2131302563;
      TextView secondHintText = ViewBindings.findChildViewById(rootView, id);
      if (secondHintText == null) {
        break missingId;
      }

      id = 2131303376;
      RadiusCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = 2131303377;
      TextView thirdTitleText = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = 2131303378;
      TextView thirdLabelText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabelText == null) {
        break missingId;
      }

      id = 2131303379;
      JDTextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = 2131303380;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131304000;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131304003;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new FloorWorkPublishGoodsLayoutBinding(rootLayout, rootLayout, firstFrame,
          firstTitleText, firstLabelText, firstValueText, firstHintText, firstCard, secondFrame,
          secondTitleText, secondLabelText, secondValueText, secondHintText, secondCard,
          thirdTitleText, thirdLabelText, thirdValueText, thirdContainer, footerText, noteText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; only
    // the first absent view in lookup order is reported, and the rest are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
