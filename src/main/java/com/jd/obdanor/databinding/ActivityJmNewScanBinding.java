/*
 * Holds typed references to the fifteen views of the activity_jm_new_scan layout, among them the
 * scanner view, the scan box overlay, flash and album controls, and the top and bottom bars.
 * Instances come only from bind, reached either directly with an already inflated root or through
 * the inflate overloads, which inflate the layout first. bind resolves every child by id in a
 * fixed order and throws on the first one it cannot find, so a returned binding never holds a null
 * field.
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

import com.jd.obdanor.R;
import com.jd.lib.un.scan.zxing.ZXingScannerView;
import com.obdanor.zxing.bingoogolapple.core.ScanBoxView;

public final class ActivityJmNewScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ZXingScannerView scannerView;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView albumImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ScanBoxView scanBoxView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView flashText;

  /**
   * Private, so bind is the only way to construct a binding, and only after its null checks.
   */
  private ActivityJmNewScanBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ZXingScannerView scannerView, @NonNull ImageView flashImage,
      @NonNull ImageView albumImage, @NonNull Guideline guideline, @NonNull ImageView closeImage,
      @NonNull ImageView helpImage, @NonNull ScanBoxView scanBoxView,
      @NonNull LinearLayout topLayout, @NonNull View divider, @NonNull LinearLayout bottomLayout,
      @NonNull TextView titleText, @NonNull TextView hintText, @NonNull TextView albumText,
      @NonNull TextView flashText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.scannerView = scannerView;
    this.flashImage = flashImage;
    this.albumImage = albumImage;
    this.guideline = guideline;
    this.closeImage = closeImage;
    this.helpImage = helpImage;
    this.scanBoxView = scanBoxView;
    this.topLayout = topLayout;
    this.divider = divider;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.albumText = albumText;
    this.flashText = flashText;
  }

  /**
   * Returns the same root view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityJmNewScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmNewScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the explicit addView below while still letting the
    // parent, if any, shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_jm_new_scan, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmNewScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id pointing at the
    // first missing view; the checks run in field order.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.scannerView;
      ZXingScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.flashImage;
      ImageView flashImage = ViewBindings.findChildViewById(rootView, id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.albumImage;
      ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
      if (albumImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guideline is a View subclass, so it is found the same way as the visible children even
      // though it draws nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.helpImage;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.scanBoxView;
      ScanBoxView scanBoxView = ViewBindings.findChildViewById(rootView, id);
      if (scanBoxView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed as a plain View, so a view of any class with this id passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.albumText;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.flashText;
      TextView flashText = ViewBindings.findChildViewById(rootView, id);
      if (flashText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout.
      return new ActivityJmNewScanBinding((RelativeLayout) rootView, checkBox, scannerView,
          flashImage, albumImage, guideline, closeImage, helpImage, scanBoxView, topLayout, divider,
          bottomLayout, titleText, hintText, albumText, flashText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
