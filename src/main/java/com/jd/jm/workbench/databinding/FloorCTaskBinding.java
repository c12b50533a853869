/*
 * Binds a ConstraintLayout-rooted layout holding a JmIndicator, a text view and a SafeViewPager.
 * inflate builds the view tree and hands it to bind, which requires all three children and builds
 * the object only when every lookup succeeds.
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

public final class FloorCTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SafeViewPager viewPager;

  private FloorCTaskBinding(@NonNull ConstraintLayout rootView, @NonNull JmIndicator indicator,
      @NonNull TextView secondText, @NonNull SafeViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.secondText = secondText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorCTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorCTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attachment happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493572, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorCTaskBinding bind(@NonNull View rootView) {
    int id;
    // The indicator and pager IDs match those used in FloorCDegreeBinding, while this text view
    // uses a different ID from that class's text fields.
    missingId: {
      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131304352;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131305135;
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FloorCTaskBinding((ConstraintLayout) rootView, indicator, secondText, viewPager);
    }
    // The message names the view whose lookup failed, because id is updated before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
