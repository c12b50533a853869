/*
 * Holds direct references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers can reach its twenty-four child views through final fields instead of repeated lookups.
 * Both inflate overloads end in bind, which finds every child by ID in a fixed order and only then
 * calls the private constructor; bind can also be called on a view inflated elsewhere. An instance
 * keeps no state beyond these references, and a layout lacking any of the views makes bind throw
 * instead of returning a partly filled object.
 */
package com.jd.jm.workbench.databinding;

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

/**
 * Implements ViewBinding, so code that works with any binding can ask for its top view through
 * getRoot without knowing the concrete layout.
 */
public final class FloorWorkBrandBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root view to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandTitle;

  @NonNull
  public final TextView brandSubtitle;

  @NonNull
  public final LinearLayout brandInfoLayout;

  @NonNull
  public final TextView brandTextOne;

  @NonNull
  public final TextView brandTextTwo;

  @NonNull
  public final TextView brandTextThree;

  @NonNull
  public final LinearLayout brandLayoutTwo;

  @NonNull
  public final TextView brandTextFour;

  @NonNull
  public final TextView brandTextFive;

  @NonNull
  public final TextView brandTextSix;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView brandTextSeven;

  @NonNull
  public final TextView brandTextEight;

  @NonNull
  public final FrameLayout brandFrame;

  @NonNull
  public final TextView brandTextNine;

  @NonNull
  public final TextView brandTextTen;

  @NonNull
  public final TextView brandTextEleven;

  @NonNull
  public final TextView brandTextTwelve;

  @NonNull
  public final TextView brandTextThirteen;

  @NonNull
  public final TextView brandTextFourteen;

  @NonNull
  public final LinearLayout brandFooterLayout;

  @NonNull
  public final TextView brandFooterText;

  /**
   * Private so that bind is the only way to build an instance, which means every reference here
   * has already been checked for null; the constructor itself only copies them.
   */
  private FloorWorkBrandBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView brandLogo,
      @NonNull ImageView brandImage, @NonNull TextView brandTitle,
      @NonNull TextView brandSubtitle, @NonNull LinearLayout brandInfoLayout,
      @NonNull TextView brandTextOne, @NonNull TextView brandTextTwo,
      @NonNull TextView brandTextThree, @NonNull LinearLayout brandLayoutTwo,
      @NonNull TextView brandTextFour, @NonNull TextView brandTextFive,
      @NonNull TextView brandTextSix, @NonNull ImageView brandIcon,
      @NonNull TextView brandTextSeven, @NonNull TextView brandTextEight,
      @NonNull FrameLayout brandFrame, @NonNull TextView brandTextNine,
      @NonNull TextView brandTextTen, @NonNull TextView brandTextEleven,
      @NonNull TextView brandTextTwelve, @NonNull TextView brandTextThirteen,
      @NonNull TextView brandTextFourteen, @NonNull LinearLayout brandFooterLayout,
      @NonNull TextView brandFooterText) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
    this.brandSubtitle = brandSubtitle;
    this.brandInfoLayout = brandInfoLayout;
    this.brandTextOne = brandTextOne;
    this.brandTextTwo = brandTextTwo;
    this.brandTextThree = brandTextThree;
    this.brandLayoutTwo = brandLayoutTwo;
    this.brandTextFour = brandTextFour;
    this.brandTextFive = brandTextFive;
    this.brandTextSix = brandTextSix;
    this.brandIcon = brandIcon;
    this.brandTextSeven = brandTextSeven;
    this.brandTextEight = brandTextEight;
    this.brandFrame = brandFrame;
    this.brandTextNine = brandTextNine;
    this.brandTextTen = brandTextTen;
    this.brandTextEleven = brandTextEleven;
    this.brandTextTwelve = brandTextTwelve;
    this.brandTextThirteen = brandTextThirteen;
    this.brandTextFourteen = brandTextFourteen;
    this.brandFooterLayout = brandFooterLayout;
    this.brandFooterText = brandFooterText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493637, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the optional attach, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FloorWorkBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131298573;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the ID, which is what each null check relies on.
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = 2131300911;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = 2131300912;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = 2131300913;
      TextView brandSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (brandSubtitle == null) {
        break missingId;
      }

      id = 2131301397;
      LinearLayout brandInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandInfoLayout == null) {
        break missingId;
      }

      id = 2131301398;
      TextView brandTextOne = ViewBindings.findChildViewById(rootView, id);
      if (brandTextOne == null) {
        break missingId;
      }

      id = 2131301399;
      TextView brandTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (brandTextTwo == null) {
        break missingId;
      }

      id = 2131301400;
      TextView brandTextThree = ViewBindings.findChildViewById(rootView, id);
      if (brandTextThree == null) {
        break missingId;
      }

      id = 2131301401;
      LinearLayout brandLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (brandLayoutTwo == null) {
        break missingId;
      }

      id = 2131301402;
      TextView brandTextFour = ViewBindings.findChildViewById(rootView, id);
      if (brandTextFour == null) {
        break missingId;
      }

      id = 2131301403;
      TextView brandTextFive = ViewBindings.findChildViewById(rootView, id);
      if (brandTextFive == null) {
        break missingId;
      }

      id = 2131301404;
      TextView brandTextSix = ViewBindings.findChildViewById(rootView, id);
      if (brandTextSix == null) {
        break missingId;
      }

      id = 2131302551;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = 2131302552;
      TextView brandTextSeven = ViewBindings.findChildViewById(rootView, id);
      if (brandTextSeven == null) {
        break missingId;
      }

      id = 2131302553;
      TextView brandTextEight = ViewBindings.findChildViewById(rootView, id);
      if (brandTextEight == null) {
        break missingId;
      }

      id = 2131302640;
      FrameLayout brandFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandFrame == null) {
        break missingId;
      }

      id = 2131302930;
      TextView brandTextNine = ViewBindings.findChildViewById(rootView, id);
      if (brandTextNine == null) {
        break missingId;
      }

      id = 2131302931;
      TextView brandTextTen = ViewBindings.findChildViewById(rootView, id);
      if (brandTextTen == null) {
        break missingId;
      }

      id = 2131302932;
      TextView brandTextEleven = ViewBindings.findChildViewById(rootView, id);
      if (brandTextEleven == null) {
        break missingId;
      }

      id = 2131302933;
      TextView brandTextTwelve = ViewBindings.findChildViewById(rootView, id);
      if (brandTextTwelve == null) {
        break missingId;
      }

      id = 2131302934;
      TextView brandTextThirteen = ViewBindings.findChildViewById(rootView, id);
      if (brandTextThirteen == null) {
        break missingId;
      }

      id = 2131302935;
      TextView brandTextFourteen = ViewBindings.findChildViewById(rootView, id);
      if (brandTextFourteen == null) {
        break missingId;
      }

      id = 2131303752;
      LinearLayout brandFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (brandFooterLayout == null) {
        break missingId;
      }

      id = 2131303837;
      TextView brandFooterText = ViewBindings.findChildViewById(rootView, id);
      if (brandFooterText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout, even though every child was found.
      return new FloorWorkBrandBinding((ConstraintLayout) rootView, brandLogo, brandImage,
          brandTitle, brandSubtitle, brandInfoLayout, brandTextOne, brandTextTwo, brandTextThree,
          brandLayoutTwo, brandTextFour, brandTextFive, brandTextSix, brandIcon, brandTextSeven,
          brandTextEight, brandFrame, brandTextNine, brandTextTen, brandTextEleven, brandTextTwelve,
          brandTextThirteen, brandTextFourteen, brandFooterLayout, brandFooterText);
    }
    // Turns the numeric ID into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
