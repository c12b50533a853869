/*
 * Binds a ConstraintLayout-rooted layout that holds an image, a JmIndicator and a SafeViewPager,
 * and exposes each as a final field. inflate loads the layout and hands its root to bind. bind
 * resolves the three children by ID in order and throws on the first one that is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.indicator.JmIndicator;

public final class ItemStimulateStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final SafeViewPager pager;

  private ItemStimulateStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull JmIndicator indicator, @NonNull SafeViewPager pager) {
    this.rootView = rootView;
    this.image = image;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStimulateStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStimulateStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately below, and when
    // attachToParent is true a null parent fails at addView.
    View root = inflater.inflate(2131494126, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStimulateStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same numeric ID is bound as firstImage in ItemStimulateSkuDetailBinding; resource IDs
      // are app-wide, so both layouts reuse one ID name.
      id = 2131298742;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131298781;
      // The cast assumes the view under this ID is a JmIndicator; any other class fails with
      // ClassCastException, not the missing-view error.
      JmIndicator indicator = (JmIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131305135;
      SafeViewPager pager = (SafeViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children have resolved.
      return new ItemStimulateStandardBinding((ConstraintLayout) rootView, image, indicator, pager);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
