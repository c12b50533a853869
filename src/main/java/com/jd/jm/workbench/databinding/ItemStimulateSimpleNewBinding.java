/*
 * Binds the item_stimulate_simple_new layout, a CardView root, to six required children: two
 * images, a ConstraintLayout, two JDTextViews and one JDZhengHeiRegularTextView. It uses the same
 * ids as the item_stimulate_simple binding minus stimulate_text. inflate builds the tree and
 * forwards the root to bind. bind checks each id in turn and either returns the full binding or
 * throws naming the first id not found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDTextView;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemStimulateSimpleNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final JDTextView titleText;

  @NonNull
  public final JDTextView subtitleText;

  @NonNull
  public final JDZhengHeiRegularTextView boldText;

  private ItemStimulateSimpleNewBinding(@NonNull CardView rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ConstraintLayout layout,
      @NonNull JDTextView titleText, @NonNull JDTextView subtitleText,
      @NonNull JDZhengHeiRegularTextView boldText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.layout = layout;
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
  public static ItemStimulateSimpleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached card; no parent means no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStimulateSimpleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a given parent only lends its layout params.
    View root = inflater.inflate(R.layout.item_stimulate_simple_new, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStimulateSimpleNewBinding bind(@NonNull View rootView) {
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

      // titleText comes from the desc_text id and must be a JDTextView, or the assignment throws
      // ClassCastException.
      id = R.id.desc_text;
      JDTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // subtitleText comes from the secondaryText id.
      id = R.id.secondaryText;
      JDTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The boldText id must carry a JDZhengHeiRegularTextView for this lookup to be assigned.
      id = R.id.boldText;
      JDZhengHeiRegularTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. A root that is not a CardView fails the cast with
      // ClassCastException.
      return new ItemStimulateSimpleNewBinding((CardView) rootView, firstImage, secondImage, layout,
          titleText, subtitleText, boldText);
    }
    // Only a break reaches here, so id names the failed lookup. For example, with both desc_text
    // and boldText absent, desc_text is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
