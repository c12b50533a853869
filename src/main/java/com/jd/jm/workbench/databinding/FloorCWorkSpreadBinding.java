/*
 * Wraps one inflated layout whose root is a ConstraintLayout and keeps typed references to eight
 * of its descendants, so callers read fields instead of searching the view tree. Both inflate
 * overloads end in bind. bind looks each child up by resource id in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. The object holds only final view references and no other state.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.indicator.JmIndicator;
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class FloorCWorkSpreadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final JDZhengHeiRegularTextView descriptionText;

  @NonNull
  public final SafeViewPager pager;

  private FloorCWorkSpreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull JmIndicator indicator,
      @NonNull ImageView image, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView statusText, @NonNull JDZhengHeiRegularTextView descriptionText,
      @NonNull SafeViewPager pager) {
    this.rootView = rootView;
    this.container = container;
    this.indicator = indicator;
    this.image = image;
    this.nameText = nameText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCWorkSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCWorkSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // and still return the layout root itself; attaching is then done by hand. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131493577, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCWorkSpreadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before searching, so on break the code after the block reports
    // exactly the view that was absent; reordering the lookups changes which id is reported when
    // several are missing.
    missingId: {
      id = 2131297413;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131299224;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131304221;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304352;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131304380;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131304874;
      JDZhengHeiRegularTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131305135;
      SafeViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FloorCWorkSpreadBinding((ConstraintLayout) rootView, container, indicator, image,
          nameText, priceText, statusText, descriptionText, pager);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
    // package's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
