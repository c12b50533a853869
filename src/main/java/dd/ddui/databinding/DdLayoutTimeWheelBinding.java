/*
 * Gives typed access to the three WheelView widgets of a time-wheel layout under a RelativeLayout
 * root. inflate builds the layout and passes its root to bind. bind finds the wheels in the order
 * hour, minute, period and returns an instance only if all three exist. Otherwise it throws with
 * the resource name of the first wheel it did not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v2.gui.widgets.wheelview.WheelView;

public final class DdLayoutTimeWheelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView timeHourWheel;

  @NonNull
  public final WheelView timeMinuteWheel;

  @NonNull
  public final WheelView timePeriodWheel;

  private DdLayoutTimeWheelBinding(@NonNull RelativeLayout rootView,
      @NonNull WheelView timeHourWheel, @NonNull WheelView timeMinuteWheel,
      @NonNull WheelView timePeriodWheel) {
    this.rootView = rootView;
    this.timeHourWheel = timeHourWheel;
    this.timeMinuteWheel = timeMinuteWheel;
    this.timePeriodWheel = timePeriodWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutTimeWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root and only borrow layout
    // parameters from parent; attaching happens afterwards.
    View root = inflater.inflate(R.layout.dd_layout_time_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutTimeWheelBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block means a wheel was missing and jumps straight to the
    // error; returning from inside it is the success path.
    missingId: {
      id = 2131303585;
      // WheelView is inferred from this declaration, so a view under this id of another class
      // fails with ClassCastException rather than the missing-view exception.
      WheelView timeHourWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeHourWheel == null) {
        break missingId;
      }

      id = 2131303586;
      WheelView timeMinuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeMinuteWheel == null) {
        break missingId;
      }

      id = 2131303589;
      WheelView timePeriodWheel = ViewBindings.findChildViewById(rootView, id);
      if (timePeriodWheel == null) {
        break missingId;
      }

      return new DdLayoutTimeWheelBinding((RelativeLayout) rootView, timeHourWheel, timeMinuteWheel,
          timePeriodWheel);
    }
    // Only a break reaches this line, and id then holds the first unfound wheel's id, so the
    // message names that wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
