/*
 * Binds the dd_layout_coupon_time_pick_view layout: a LinearLayout root with a Calendar widget,
 * three text labels and a TimeWheel. Both inflate overloads inflate the layout and delegate to
 * bind. bind looks up calendar_view, date_label, start_label, end_label and time_wheel in that
 * order. It returns a fully populated holder or throws on the first absent id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget.Calendar;

import dd.ddui.R;

import jd.dd.waiter.v3.widgets.TimeWheel;

public final class DdLayoutCouponTimePickViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field's type is the imported Calendar widget class, not java.util.Calendar; the import
   * decides which one is meant.
   */
  @NonNull
  public final Calendar calendarView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final TimeWheel timeWheel;

  private DdLayoutCouponTimePickViewBinding(@NonNull LinearLayout rootView,
      @NonNull Calendar calendarView, @NonNull TextView dateLabel, @NonNull TextView startLabel,
      @NonNull TextView endLabel, @NonNull TimeWheel timeWheel) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.dateLabel = dateLabel;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.timeWheel = timeWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdLayoutCouponTimePickViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdLayoutCouponTimePickViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_layout_coupon_time_pick_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, since addView is invoked on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdLayoutCouponTimePickViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_view;
      // A view with this id but a different class would fail the cast inside findChildViewById,
      // not the null check.
      Calendar calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.start_label;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = R.id.end_label;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      // This is the last lookup, so a missing time_wheel is reported only when the four views
      // before it are all present.
      id = R.id.time_wheel;
      TimeWheel timeWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeWheel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DdLayoutCouponTimePickViewBinding((LinearLayout) rootView, calendarView, dateLabel,
          startLabel, endLabel, timeWheel);
    }
    // id is the first id not found, for example end_label if the calendar and the first two labels
    // exist but end_label does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
