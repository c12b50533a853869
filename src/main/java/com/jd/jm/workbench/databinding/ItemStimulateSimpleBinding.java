/*
 * Binds the item_stimulate_simple layout, whose root is a CardView, to seven required child views:
 * two images, a ConstraintLayout, a plain TextView, two JDTextViews and one
 * JDZhengHeiRegularTextView. The inflate methods create the tree from the layout and forward its
 * root to bind. bind resolves the children one id at a time and stops at the first one that is
 * absent. It returns a binding only when all seven are found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDTextView;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemStimulateSimpleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView text;

  @NonNull
  public final JDTextView titleText;

  @NonNull
  public final JDTextView subtitleText;

  @NonNull
  public final JDZhengHeiRegularTextView boldText;

  private ItemStimulateSimpleBinding(@NonNull CardView rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout layout, @NonNull TextView text,
      @NonNull JDTextView titleText, @NonNull JDTextView subtitleText,
      @NonNull JDZhengHeiRegularTextView boldText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.layout = layout;
    this.text = text;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.boldText = boldText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStimulateSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStimulateSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; attaching is done below by addView, and only on request.
    View root = inflater.inflate(R.layout.item_stimulate_simple, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStimulateSimpleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stimulate_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.stimulate_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.stimulate_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.stimulate_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The titleText field is read from the desc_text id. That view must be a JDTextView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.desc_text;
      JDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The subtitleText field is read from the secondaryText id.
      id = R.id.secondaryText;
      JDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The boldText id must hold a JDZhengHeiRegularTextView for this assignment to succeed.
      id = R.id.boldText;
      JDZhengHeiRegularTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must also be a CardView for the
      // cast.
      return new ItemStimulateSimpleBinding((CardView) rootView, firstImage, secondImage, layout,
          text, titleText, subtitleText, boldText);
    }
    // id still holds the value set just before the failed lookup. For example, a layout lacking
    // stimulate_text and boldText reports stimulate_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
