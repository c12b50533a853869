/*
 * Gives typed access to the custom_update layout: a LinearLayout root holding a title, scrollable
 * content text, a version label, an agreement check box, a divider, and cancel and confirm texts.
 * Instances come only from bind, reached either directly or through inflate. bind requires all
 * nine children to exist, so every public field is non-null for the life of the binding. The class
 * only exposes views; setting text and handling clicks happen outside it.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;
import com.obdanor.view.MaxHeightScrollView;

public final class CustomUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id ll_content; the fields use different names from the ids in the layout, so bind
   * is the place to look for which id feeds which field.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CheckBox agreeCheckBox;

  /**
   * Typed as plain View, so a widget of any class under view_divider is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Declared as MaxHeightScrollView; a view with this id of any other class fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView versionText;

  private CustomUpdateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull CheckBox agreeCheckBox, @NonNull View divider,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.agreeCheckBox = agreeCheckBox;
    this.divider = divider;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the root is attached to it
   * separately, and only when attachToParent is true.
   */
  @NonNull
  public static CustomUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in field order and stops at the first one that findChildViewById cannot
   * find below the root. Views found before that point are discarded.
   */
  @NonNull
  public static CustomUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ch_agree;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // This id is version, without the tv_ prefix the other text ids carry.
      id = R.id.version;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new CustomUpdateBinding((LinearLayout) rootView, contentLayout, agreeCheckBox, divider,
          scrollView, titleText, contentText, cancelText, confirmText, versionText);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
