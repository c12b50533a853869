/*
 * Binds a CardView-rooted task card that contains a ConstraintLayout container, an image, a
 * JMProgressBar and five text views. Either inflate overload leads to bind. bind checks eight
 * child IDs in a set order and builds the holder only when all of them are found; the first one
 * absent produces a NullPointerException naming it.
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
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JMProgressBar;

public final class ItemTaskItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Unlike the container in ItemStimulateSkuDetailBinding, this one is a looked-up child and is a
   * different object from the CardView root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JMProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView amount;

  private ItemTaskItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull JMProgressBar progressBar, @NonNull TextView title,
      @NonNull TextView description, @NonNull TextView status, @NonNull TextView deadline,
      @NonNull TextView amount) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.progressBar = progressBar;
    this.title = title;
    this.description = description;
    this.status = status;
    this.deadline = deadline;
    this.amount = amount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params for that parent
    // while leaving it unattached.
    View root = inflater.inflate(2131494130, parent, false);
    // A true flag with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of IDs decides which missing view is reported: if container and image are both
      // absent, only the container's ID reaches the message.
      id = 2131297434;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131299207;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID comes from the imported androidx.constraintlayout.widget.R class rather than a
      // numeric literal, so the layout's progress bar must carry that library-defined ID.
      id = R.id.progress_horizontal;
      JMProgressBar progressBar = (JMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131304115;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131304494;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131304575;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131304744;
      TextView deadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      // The same numeric ID is bound as priceText in ItemStimulateSkuDetailBinding and as titleB
      // in ItemVcDirectMixUnifiedBinding; here it is bound as amount.
      id = 2131304825;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The CardView cast of the root comes last, so a root of the wrong type is reported only
      // after all eight children resolve.
      return new ItemTaskItemBinding((CardView) rootView, container, image, progressBar, title,
          description, status, deadline, amount);
    }
    // Only a break reaches this point, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
