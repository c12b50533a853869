/*
 * Binds a LinearLayout root to an indicator, a RecyclerView and a divider. Callers inflate through
 * either inflate overload or pass an existing tree to bind. bind looks the three children up by id
 * in order. If one is not found, bind throws a NullPointerException naming it; otherwise it builds
 * the instance.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.indicator.JmIndicator;

public final class FloorBcWorkAppCenterBinding implements ViewBinding {
  /**
   * Private; getRoot returns it, and it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final RecyclerView appRecycler;

  /**
   * Plain View type, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private FloorBcWorkAppCenterBinding(@NonNull LinearLayout rootView,
      @NonNull JmIndicator indicator, @NonNull RecyclerView appRecycler, @NonNull View divider) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.appRecycler = appRecycler;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorBcWorkAppCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorBcWorkAppCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only provides layout params. The explicit
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(2131493567, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorBcWorkAppCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same id literal as the indicator in ActivityMutualProtocolSettingBinding. id is
      // set before each lookup so a break leaves the failing id behind.
      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // For example, if the indicator is found but this RecyclerView is not, id holds this value
      // when the break runs and the message names it.
      id = 2131302720;
      RecyclerView appRecycler = ViewBindings.findChildViewById(rootView, id);
      if (appRecycler == null) {
        break missingId;
      }

      id = 2131305094;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children were found.
      return new FloorBcWorkAppCenterBinding((LinearLayout) rootView, indicator, appRecycler,
          divider);
    }
    // Only reached through break; getResourceName supplies the name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
