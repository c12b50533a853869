/*
 * Binds the jm_floor_calendar_month_item layout: a FrameLayout root with a day view of the
 * com.jm.ui.view JDTextView type, a month TextView and a plain day background View. inflate
 * produces the tree, and bind resolves the three children in that order. bind then returns an
 * instance, or throws a NullPointerException that names the first absent ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jm.ui.view.JDTextView;

public final class JmFloorCalendarMonthItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JDTextView dayTextView;

  @NonNull
  public final TextView monthTextView;

  /**
   * Typed only as View, so any view class under day_background_view satisfies the lookup.
   */
  @NonNull
  public final View dayBackgroundView;

  private JmFloorCalendarMonthItemBinding(@NonNull FrameLayout rootView,
      @NonNull JDTextView dayTextView, @NonNull TextView monthTextView,
      @NonNull View dayBackgroundView) {
    this.rootView = rootView;
    this.dayTextView = dayTextView;
    this.monthTextView = monthTextView;
    this.dayBackgroundView = dayBackgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFloorCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFloorCalendarMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so that bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.jm_floor_calendar_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFloorCalendarMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_textView;
      // A view under day_textView that is not a JDTextView fails the assignment with
      // ClassCastException instead of taking the missing-view path.
      JDTextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.month_textView;
      TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.day_background_view;
      View dayBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (dayBackgroundView == null) {
        break missingId;
      }

      return new JmFloorCalendarMonthItemBinding((FrameLayout) rootView, dayTextView,
          monthTextView, dayBackgroundView);
    }
    // Reached only by a break; getResourceName renders the ID as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
