/*
 * Binds the scan screen layout, whose root is a RelativeLayout, to typed fields for its check box,
 * images, texts, scan box and other children. inflate builds the view tree from a fixed layout
 * resource and hands it to bind. bind finds each child by id in a fixed order and stops at the
 * first one not found, throwing a NullPointerException that names it.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdanor.zxing.bingoogolapple.core.ScanBoxView;

public final class ActivityJmScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final Guideline guideline;

  /**
   * This is the root itself, not a child looked up by id, so container and getRoot() refer to the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ScanBoxView zxingView;

  @NonNull
  public final View scanBarSpace;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private ActivityJmScanBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull Guideline guideline,
      @NonNull RelativeLayout container, @NonNull ScanBoxView zxingView,
      @NonNull View scanBarSpace, @NonNull LinearLayout bottomBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.guideline = guideline;
    this.container = container;
    this.zxingView = zxingView;
    this.scanBarSpace = scanBarSpace;
    this.bottomBar = bottomBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJmScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is inflated unattached and
    // then added by hand.
    View root = inflater.inflate(2131492928, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmScanBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = 2131296959;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131299402;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131299437;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131302220;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // There is no lookup here; the root is cast directly. A root that is not a RelativeLayout
      // fails with ClassCastException before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131302785;
      // findChildViewById returns the view cast to the declared type. A view with this id but a
      // different class fails at this assignment rather than giving null.
      ScanBoxView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      id = 2131303243;
      View scanBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (scanBarSpace == null) {
        break missingId;
      }

      id = 2131303660;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131303688;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131303689;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131304507;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131304590;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new ActivityJmScanBinding((RelativeLayout) rootView, checkBox, firstImage,
          secondImage, guideline, container, zxingView, scanBarSpace, bottomBar, firstText,
          secondText, thirdText, fourthText);
    }
    // Reached only through a break. getResourceName turns the failing id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
