/*
 * Binds the task detail header item layout: inflate creates the view tree and bind finds three
 * required children, a title text, a value text and a divider, under the root and stores them with
 * it. A missing child makes bind throw with that child's resource name, so a returned binding has
 * no null views.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.task.R;

public final class JmTaskDetailHeaderitemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private JmTaskDetailHeaderitemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull TextView valueText, @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskDetailHeaderitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskDetailHeaderitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jm_task_detail_headeritem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskDetailHeaderitemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried, so breaking out on a miss leaves the failing id for the message
    // below.
    missingId: {
      id = 2131297573;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297574;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131300984;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Constructor order is title, value, divider, which differs from the lookup order; the root
      // is cast unchecked to LinearLayout.
      return new JmTaskDetailHeaderitemLayoutBinding((LinearLayout) rootView, titleText, valueText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
