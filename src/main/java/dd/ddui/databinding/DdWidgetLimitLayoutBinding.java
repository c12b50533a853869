/*
 * Binds the limit layout: a LinearLayout root and eleven required children, namely one
 * FrameLayout, one LinearLayout, three RelativeLayouts, two plain Views, one ImageView and three
 * TextViews. inflate builds the layout, and bind checks the eleven ids in the order the fields are
 * declared. It either returns a binding that holds every reference or throws a
 * NullPointerException with the first missing id's resource name. Nested containers are found the
 * same way as leaf views, by searching beneath the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdWidgetLimitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Typed as plain View, so whatever class sits under divider_top is accepted without a cast
   * failure.
   */
  @NonNull
  public final View dividerTop;

  /**
   * This LinearLayout is found below the root by id, separately from the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainerA;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout relativeContainerB;

  @NonNull
  public final RelativeLayout relativeContainerC;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private DdWidgetLimitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull View dividerTop,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainerA,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull RelativeLayout relativeContainerB, @NonNull RelativeLayout relativeContainerC,
      @NonNull View dividerBottom, @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.dividerTop = dividerTop;
    this.linearContainer = linearContainer;
    this.relativeContainerA = relativeContainerA;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.relativeContainerB = relativeContainerB;
    this.relativeContainerC = relativeContainerC;
    this.dividerBottom = dividerBottom;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetLimitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's LinearLayout root, which the
    // constructor cast relies on.
    View root = inflater.inflate(R.layout.dd_widget_limit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetLimitLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The exit point decides the message. With frame_container through relative_container_b found
    // but relative_container_c missing, id holds relative_container_c when the block is left, and
    // later lookups do not run.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.relative_container_a;
      RelativeLayout relativeContainerA = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainerA == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.relative_container_b;
      RelativeLayout relativeContainerB = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainerB == null) {
        break missingId;
      }

      id = R.id.relative_container_c;
      RelativeLayout relativeContainerC = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainerC == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      // As with divider_top, no view type is enforced here, only presence.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several arguments share a type
      // (three RelativeLayouts, three TextViews, two Views), so a swap would still compile but put
      // the wrong views in the fields.
      return new DdWidgetLimitLayoutBinding((LinearLayout) rootView, frameContainer, dividerTop,
          linearContainer, relativeContainerA, iconImage, titleText, relativeContainerB,
          relativeContainerC, dividerBottom, labelText, valueText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
