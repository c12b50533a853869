/*
 * Binds the jm_floor_calendar_activity_item layout, whose LinearLayout root also serves as
 * activityInfoLayout, so getRoot and that field return the same view. bind checks four TextViews
 * under the root in order: reward info, time info, title and holiday info. The first missing one
 * ends the search with an exception naming its ID. Both inflate overloads pass through bind.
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

import com.jd.jm.workbench.R;

public final class JmFloorCalendarActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout activityInfoLayout;

  @NonNull
  public final TextView activityRewardInfo;

  @NonNull
  public final TextView activityTimeInfo;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView holidayInfoTextView;

  private JmFloorCalendarActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityInfoLayout, @NonNull TextView activityRewardInfo,
      @NonNull TextView activityTimeInfo, @NonNull TextView activityTitle,
      @NonNull TextView holidayInfoTextView) {
    this.rootView = rootView;
    this.activityInfoLayout = activityInfoLayout;
    this.activityRewardInfo = activityRewardInfo;
    this.activityTimeInfo = activityTimeInfo;
    this.activityTitle = activityTitle;
    this.holidayInfoTextView = holidayInfoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFloorCalendarActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFloorCalendarActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_floor_calendar_activity_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFloorCalendarActivityItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path names the view that was not found.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, because findChildViewById searches
      // only below rootView. If the root is not a LinearLayout, this throws ClassCastException
      // before any child is checked.
      LinearLayout activityInfoLayout = (LinearLayout) rootView;

      id = R.id.activity_reward_info;
      TextView activityRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityRewardInfo == null) {
        break missingId;
      }

      id = R.id.activity_time_info;
      TextView activityTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeInfo == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      // Example: if the first three TextViews resolve but holiday_info_textView does not, the
      // break leaves id at R.id.holiday_info_textView for the message.
      id = R.id.holiday_info_textView;
      TextView holidayInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (holidayInfoTextView == null) {
        break missingId;
      }

      return new JmFloorCalendarActivityItemBinding((LinearLayout) rootView, activityInfoLayout,
          activityRewardInfo, activityTimeInfo, activityTitle, holidayInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
