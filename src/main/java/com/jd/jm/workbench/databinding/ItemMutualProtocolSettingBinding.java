/*
 * Binds seven child views of a layout with a LinearLayout root to typed fields, among them a
 * RadioButton and a PluginLabelView. inflate builds the root from the layout resource and passes
 * it to bind. bind finds each view in a fixed order and stops at the first one missing, so the
 * private constructor only ever receives found views.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.PluginLabelView;

public final class ItemMutualProtocolSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The public fields all hold descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final PluginLabelView labelView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemMutualProtocolSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout protocolLayout, @NonNull ImageView arrowImage,
      @NonNull PluginLabelView labelView, @NonNull RadioButton radioButton,
      @NonNull LinearLayout titleLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.protocolLayout = protocolLayout;
    this.arrowImage = arrowImage;
    this.labelView = labelView;
    this.radioButton = radioButton;
    this.titleLayout = titleLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A given parent only shapes the layout params, and attaching
    // happens below when asked.
    View root = inflater.inflate(2131494081, parent, false);
    // Attaching with a null parent throws NullPointerException on the next line, so a parent is
    // required whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutualProtocolSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131296674;
      RelativeLayout protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = 2131299279;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131302075;
      PluginLabelView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131302307;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from the constraint-layout library's R class, not
      // a numeric literal. A view under it that is not a LinearLayout fails the cast on
      // assignment.
      id = R.id.title;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131304006;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304380;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemMutualProtocolSettingBinding((LinearLayout) rootView, protocolLayout,
          arrowImage, labelView, radioButton, titleLayout, firstText, secondText);
    }
    // Only a break reaches this. The id left from the failed lookup is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
