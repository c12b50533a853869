/*
 * Binds a ConstraintLayout-rooted layout holding a rating bar, a RelativeLayout and two text views
 * for name and price. bind looks them up in that order and stops at the first one that is absent,
 * throwing a NullPointerException naming its resource. Only when all four are present does it cast
 * the root and build the binding.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSceneShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatRatingBar, so the view carrying this id must be that class or a subclass.
   * Any other type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  private FragmentSceneShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull RelativeLayout infoLayout,
      @NonNull TextView nameTextView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.infoLayout = infoLayout;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done by hand afterwards, so bind
    // sees the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493695, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup. If, say, the name text view is missing, id holds its id when
      // the block is left, and the price text view is never searched for.
      id = 2131302326;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131302619;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131304631;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131304696;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass. A root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentSceneShopBinding((ConstraintLayout) rootView, ratingBar, infoLayout,
          nameTextView, priceTextView);
    }
    // Turns the failing id into its resource name, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
