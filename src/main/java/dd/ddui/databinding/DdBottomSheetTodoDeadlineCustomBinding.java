/*
 * Inflates a layout resource rooted at a LinearLayout and binds an ImageView, two TextViews and
 * two app widgets, a Calendar and a TimeWheel. inflate hands the new root to bind, which looks up
 * the five children in order and throws a NullPointerException naming the first one it cannot
 * find. The returned holder keeps unchangeable references to those views and to the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget.Calendar;

import jd.dd.waiter.v3.widgets.TimeWheel;

public final class DdBottomSheetTodoDeadlineCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView titleText;

  /**
   * This Calendar is the imported widget class, not java.util.Calendar.
   */
  @NonNull
  public final Calendar calendar;

  @NonNull
  public final TimeWheel timeWheel;

  @NonNull
  public final TextView confirmText;

  private DdBottomSheetTodoDeadlineCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull TextView titleText, @NonNull Calendar calendar,
      @NonNull TimeWheel timeWheel, @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.calendar = calendar;
    this.timeWheel = timeWheel;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdBottomSheetTodoDeadlineCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBottomSheetTodoDeadlineCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so the layout's own root, not parent, is what gets bound. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131493101, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdBottomSheetTodoDeadlineCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131303730;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131303731;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131303732;
      // findChildViewById is generic, so its result is taken as the type assigned here. A view
      // with this id but another class fails with ClassCastException at this assignment rather
      // than returning null.
      Calendar calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = 2131303733;
      TimeWheel timeWheel = ViewBindings.findChildViewById(rootView, id);
      if (timeWheel == null) {
        break missingId;
      }

      id = 2131303734;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException before
      // construction.
      return new DdBottomSheetTodoDeadlineCustomBinding((LinearLayout) rootView, closeIcon,
          titleText, calendar, timeWheel, confirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
