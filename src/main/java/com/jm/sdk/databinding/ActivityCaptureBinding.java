/*
 * Gives typed access to the preview surface, scan line, crop area, buttons, corner views and
 * notice text of the activity_capture layout. Both inflate methods inflate the layout and then
 * call bind, and bind can also take a root that is already inflated. bind looks up every child by
 * ID, throws on the first one that is missing, and only then builds the instance, so every public
 * field is non-null once construction succeeds.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.sdk.R;

public final class ActivityCaptureBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and returned by getRoot. It is the same view passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureContainer;

  @NonNull
  public final RelativeLayout captureCropView;

  @NonNull
  public final SurfaceView capturePreview;

  @NonNull
  public final ImageView captureScanLine;

  @NonNull
  public final LinearLayout historyBtn;

  @NonNull
  public final LinearLayout photosBtn;

  /**
   * The qr* fields are typed as plain View, so bind accepts any view class under these IDs and
   * callers see only View methods.
   */
  @NonNull
  public final View qrBottomLeft;

  @NonNull
  public final View qrBottomLeft1;

  @NonNull
  public final View qrBottomRight;

  @NonNull
  public final View qrBottomRight1;

  @NonNull
  public final View qrTopLeft;

  @NonNull
  public final View qrTopLeft1;

  @NonNull
  public final View qrTopRight;

  @NonNull
  public final View qrTopRight1;

  @NonNull
  public final TextView tvCaptureNotice;

  private ActivityCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureContainer, @NonNull RelativeLayout captureCropView,
      @NonNull SurfaceView capturePreview, @NonNull ImageView captureScanLine,
      @NonNull LinearLayout historyBtn, @NonNull LinearLayout photosBtn,
      @NonNull View qrBottomLeft, @NonNull View qrBottomLeft1, @NonNull View qrBottomRight,
      @NonNull View qrBottomRight1, @NonNull View qrTopLeft, @NonNull View qrTopLeft1,
      @NonNull View qrTopRight, @NonNull View qrTopRight1, @NonNull TextView tvCaptureNotice) {
    this.rootView = rootView;
    this.captureContainer = captureContainer;
    this.captureCropView = captureCropView;
    this.capturePreview = capturePreview;
    this.captureScanLine = captureScanLine;
    this.historyBtn = historyBtn;
    this.photosBtn = photosBtn;
    this.qrBottomLeft = qrBottomLeft;
    this.qrBottomLeft1 = qrBottomLeft1;
    this.qrBottomRight = qrBottomRight;
    this.qrBottomRight1 = qrBottomRight1;
    this.qrTopLeft = qrTopLeft;
    this.qrTopLeft1 = qrTopLeft1;
    this.qrTopRight = qrTopRight;
    this.qrTopRight1 = qrTopRight1;
    this.tvCaptureNotice = tvCaptureNotice;
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      // id is set before each lookup. If capture_container is present but capture_crop_view is
      // not, the break leaves id at capture_crop_view and the message names that one, the first
      // missing view in this order.
      id = R.id.capture_container;
      RelativeLayout captureContainer = rootView.findViewById(id);
      if (captureContainer == null) {
        break missingId;
      }

      id = R.id.capture_crop_view;
      RelativeLayout captureCropView = rootView.findViewById(id);
      if (captureCropView == null) {
        break missingId;
      }

      id = R.id.capture_preview;
      // The typed variable forces a cast of the findViewById result, so a non-SurfaceView under
      // capture_preview throws ClassCastException here rather than the missing-view exception.
      SurfaceView capturePreview = rootView.findViewById(id);
      if (capturePreview == null) {
        break missingId;
      }

      id = R.id.capture_scan_line;
      ImageView captureScanLine = rootView.findViewById(id);
      if (captureScanLine == null) {
        break missingId;
      }

      id = R.id.historyBtn;
      LinearLayout historyBtn = rootView.findViewById(id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.photosBtn;
      LinearLayout photosBtn = rootView.findViewById(id);
      if (photosBtn == null) {
        break missingId;
      }

      id = R.id.qr_bottom_left;
      View qrBottomLeft = rootView.findViewById(id);
      if (qrBottomLeft == null) {
        break missingId;
      }

      id = R.id.qr_bottom_left1;
      View qrBottomLeft1 = rootView.findViewById(id);
      if (qrBottomLeft1 == null) {
        break missingId;
      }

      id = R.id.qr_bottom_right;
      View qrBottomRight = rootView.findViewById(id);
      if (qrBottomRight == null) {
        break missingId;
      }

      id = R.id.qr_bottom_right1;
      View qrBottomRight1 = rootView.findViewById(id);
      if (qrBottomRight1 == null) {
        break missingId;
      }

      id = R.id.qr_top_left;
      View qrTopLeft = rootView.findViewById(id);
      if (qrTopLeft == null) {
        break missingId;
      }

      id = R.id.qr_top_left1;
      View qrTopLeft1 = rootView.findViewById(id);
      if (qrTopLeft1 == null) {
        break missingId;
      }

      id = R.id.qr_top_right;
      View qrTopRight = rootView.findViewById(id);
      if (qrTopRight == null) {
        break missingId;
      }

      id = R.id.qr_top_right1;
      View qrTopRight1 = rootView.findViewById(id);
      if (qrTopRight1 == null) {
        break missingId;
      }

      id = R.id.tv_captureNotice;
      TextView tvCaptureNotice = rootView.findViewById(id);
      if (tvCaptureNotice == null) {
        break missingId;
      }

      // rootView is cast only after all fifteen lookups pass, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityCaptureBinding((RelativeLayout) rootView, captureContainer, captureCropView,
          capturePreview, captureScanLine, historyBtn, photosBtn, qrBottomLeft, qrBottomLeft1,
          qrBottomRight, qrBottomRight1, qrTopLeft, qrTopLeft1, qrTopRight, qrTopRight1,
          tvCaptureNotice);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated unattached, and the caller must place it in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root instead of parent; a
    // non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
