/*
 * Binds a header layout rooted at a ConstraintLayout with ten required children, among them a
 * RadiusCardView, a Guideline, a JmIndicator, a RecyclerView and a ThemeImageView. inflate builds
 * the view tree and hands the root to bind. bind finds each child by ID in ascending ID order and
 * builds the binding only when all ten are present. A missing child ends bind with a
 * NullPointerException naming the first one absent, and no partial binding is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.indicator.JmIndicator;
import com.jm.ui.view.RadiusCardView;
import com.obdanor.theme.widget.ThemeImageView;

public final class FloorCWorkDataHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView card;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Typed as plain View, so a view of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View imageLine;

  @NonNull
  public final LinearLayout imageMoney;

  /**
   * Guideline is a View subclass that ConstraintLayout uses for positioning; bind still requires
   * it like any other child.
   */
  @NonNull
  public final Guideline imageWeek;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final ImageView recyclerViewGifImage;

  @NonNull
  public final RecyclerView recyclerViewIcon;

  @NonNull
  public final ThemeImageView themeImageLeftBg;

  @NonNull
  public final TextView themeTextLeft;

  /**
   * The constructor is private, so instances come only from bind, which passes a found view for
   * every argument.
   */
  private FloorCWorkDataHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusCardView card, @NonNull ImageView imageIcon, @NonNull View imageLine,
      @NonNull LinearLayout imageMoney, @NonNull Guideline imageWeek,
      @NonNull JmIndicator indicator, @NonNull ImageView recyclerViewGifImage,
      @NonNull RecyclerView recyclerViewIcon, @NonNull ThemeImageView themeImageLeftBg,
      @NonNull TextView themeTextLeft) {
    this.rootView = rootView;
    this.card = card;
    this.imageIcon = imageIcon;
    this.imageLine = imageLine;
    this.imageMoney = imageMoney;
    this.imageWeek = imageWeek;
    this.indicator = indicator;
    this.recyclerViewGifImage = recyclerViewGifImage;
    this.recyclerViewIcon = recyclerViewIcon;
    this.themeImageLeftBg = themeImageLeftBg;
    this.themeTextLeft = themeTextLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCWorkDataHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCWorkDataHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent supplies only layout parameters.
    // With attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(2131493574, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCWorkDataHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the ID it is about to look up. For example, if the card is found but
    // the icon image is not, the break leaves id at the icon's ID and the message names it.
    missingId: {
      id = 2131296929;
      RadiusCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131297408;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131297460;
      View imageLine = ViewBindings.findChildViewById(rootView, id);
      if (imageLine == null) {
        break missingId;
      }

      id = 2131297722;
      LinearLayout imageMoney = ViewBindings.findChildViewById(rootView, id);
      if (imageMoney == null) {
        break missingId;
      }

      id = 2131298538;
      Guideline imageWeek = ViewBindings.findChildViewById(rootView, id);
      if (imageWeek == null) {
        break missingId;
      }

      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131299206;
      ImageView recyclerViewGifImage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGifImage == null) {
        break missingId;
      }

      id = 2131302335;
      RecyclerView recyclerViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIcon == null) {
        break missingId;
      }

      id = 2131303662;
      // The view under this ID must be a ThemeImageView; another class causes a ClassCastException
      // at this assignment.
      ThemeImageView themeImageLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (themeImageLeftBg == null) {
        break missingId;
      }

      id = 2131303941;
      TextView themeTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (themeTextLeft == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups, so a root that is not a ConstraintLayout is
      // detected only once every child has been found.
      return new FloorCWorkDataHeaderBinding((ConstraintLayout) rootView, card, imageIcon,
          imageLine, imageMoney, imageWeek, indicator, recyclerViewGifImage, recyclerViewIcon,
          themeImageLeftBg, themeTextLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
