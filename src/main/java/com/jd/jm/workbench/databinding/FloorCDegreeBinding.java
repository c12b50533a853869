/*
 * Binds a layout rooted at a ConstraintLayout that holds an indicator, two text views and a
 * SafeViewPager. inflate creates the view tree and passes its root to bind, and bind may also be
 * called directly on a root inflated elsewhere. Each child must be present, and the object is
 * built only after all four lookups return a view.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.indicator.JmIndicator;

public final class FloorCDegreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SafeViewPager viewPager;

  private FloorCDegreeBinding(@NonNull ConstraintLayout rootView, @NonNull JmIndicator indicator,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull SafeViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.firstText = firstText;
    this.secondText = secondText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCDegreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCDegreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with false, so passing true with a null parent
    // makes addView throw.
    View root = inflater.inflate(2131493569, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCDegreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending ID order, so when several views are missing only the first in this
    // sequence is reported (the indicator, if it is among them).
    missingId: {
      id = 2131298781;
      // The generic lookup takes its type from the variable, so a view of another class under this
      // ID causes a ClassCastException rather than a null.
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131303281;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304221;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131305135;
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FloorCDegreeBinding((ConstraintLayout) rootView, indicator, firstText, secondText,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
