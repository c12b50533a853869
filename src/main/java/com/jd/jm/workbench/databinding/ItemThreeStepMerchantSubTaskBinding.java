/*
 * Binds a LinearLayout-rooted row that holds a label and two text values. bind resolves the label,
 * reuses the root itself as wrapper, then resolves the two remaining text views, throwing on the
 * first ID it cannot find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemThreeStepMerchantSubTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * The same object as the root; bind assigns it from rootView with no lookup.
   */
  @NonNull
  public final LinearLayout wrapper;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  private ItemThreeStepMerchantSubTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView label, @NonNull LinearLayout wrapper, @NonNull TextView valueText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.label = label;
    this.wrapper = wrapper;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeStepMerchantSubTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeStepMerchantSubTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the row is attached below, and only if
    // attachToParent is true.
    View root = inflater.inflate(2131494131, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeStepMerchantSubTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296849;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after label is found; a missing label is still reported first.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = 2131304804;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131304807;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the root and once as wrapper, so both fields
      // refer to one view.
      return new ItemThreeStepMerchantSubTaskBinding((LinearLayout) rootView, label, wrapper,
          valueText, detailText);
    }
    // id holds the ID of whichever lookup broke out: the label's, valueText's or detailText's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
