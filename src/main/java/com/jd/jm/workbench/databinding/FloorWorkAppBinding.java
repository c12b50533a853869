/*
 * Binds a FrameLayout-rooted view tree holding a header, a JmIndicator, an icon, a footer, a
 * HorizontalRecyclerView and a title, and exposes them as final fields. Both inflate overloads
 * build the tree and hand it to bind; bind can also wrap a tree inflated elsewhere. Bind looks the
 * children up in a fixed order, stops at the first one that is absent, and reports it by resource
 * name in a NullPointerException.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.fragment.HorizontalRecyclerView;
import com.jm.ui.indicator.JmIndicator;

public final class FloorWorkAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Refers to the root itself, so this field and getRoot return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private FloorWorkAppBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull JmIndicator indicator, @NonNull ImageView icon, @NonNull RelativeLayout footerLayout,
      @NonNull FrameLayout contentLayout, @NonNull HorizontalRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.indicator = indicator;
    this.icon = icon;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller receives a detached root and adds it wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root, not the parent; the parent only
    // supplies layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493632, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkAppBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the first missing view;
    // the root cast sits between lookups and does not change id.
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Cast, not a lookup: the root must be a FrameLayout, or this throws ClassCastException
      // before the remaining lookups run.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // Field names differ from the IDs here: recyclerView reads appRecyclerView and titleText
      // reads appTitleText.
      id = R.id.appRecyclerView;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.appTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FloorWorkAppBinding((FrameLayout) rootView, headerLayout, indicator, icon,
          footerLayout, contentLayout, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
