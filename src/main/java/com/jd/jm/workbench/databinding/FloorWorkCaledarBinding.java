/*
 * Binds a layout whose root is a ConstraintLayout and exposes seven of its child views, two
 * RelativeLayouts, two RecyclerViews, a FrameLayout and two TextViews, as final fields. Each
 * inflate overload inflates the layout and passes the root to bind, which finds the children by ID
 * in order and builds the object only when all are present; otherwise it throws with the name of
 * the first missing ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkCaledarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final RecyclerView weekList;

  @NonNull
  public final FrameLayout calendarFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FloorWorkCaledarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull RecyclerView dayList, @NonNull RecyclerView weekList,
      @NonNull FrameLayout calendarFrame, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.dayList = dayList;
    this.weekList = weekList;
    this.calendarFrame = calendarFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkCaledarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkCaledarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a given parent only shapes the root's layout
    // parameters, and attaching is left to the addView call below, which needs parent to be
    // non-null.
    View root = inflater.inflate(2131493638, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkCaledarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that a break out of missingId leaves it holding the ID of
      // the view that was not found.
      id = 2131297720;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131301053;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131302569;
      RecyclerView dayList = ViewBindings.findChildViewById(rootView, id);
      if (dayList == null) {
        break missingId;
      }

      id = 2131302581;
      RecyclerView weekList = ViewBindings.findChildViewById(rootView, id);
      if (weekList == null) {
        break missingId;
      }

      id = 2131302640;
      FrameLayout calendarFrame = ViewBindings.findChildViewById(rootView, id);
      if (calendarFrame == null) {
        break missingId;
      }

      id = 2131303837;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304351;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null; the cast fails with ClassCastException
      // if the root is some other view type.
      return new FloorWorkCaledarBinding((ConstraintLayout) rootView, leftPanel, rightPanel,
          dayList, weekList, calendarFrame, titleText, subtitleText);
    }
    // The numeric ID is turned into its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
