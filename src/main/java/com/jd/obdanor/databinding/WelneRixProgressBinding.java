/*
 * Holds the views of the ai_diagnose_progress layout: a LinearLayout root with an indicator view,
 * a label, an icon and a FrameLayout. Creation always goes through bind, either directly on an
 * existing tree or after inflate. bind requires all four children before it calls the private
 * constructor.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class WelneRixProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under indicatorView is accepted.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Looked up by the id progressFrame, so the field name does not match the layout id.
   */
  @NonNull
  public final FrameLayout container;

  private WelneRixProgressBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView,
      @NonNull TextView labelText, @NonNull ImageView iconImage, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneRixProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so the root gets layout parameters from it; the root is added to it
   * by hand when attachToParent is true.
   */
  @NonNull
  public static WelneRixProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_diagnose_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneRixProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first child not found, leaving its id in id.
    missingId: {
      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all four children were found.
      return new WelneRixProgressBinding((LinearLayout) rootView, indicatorView, labelText,
          iconImage, container);
    }
    // Builds the message from the resource name of the id that was not found, such as one ending
    // in ":id/progressFrame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
