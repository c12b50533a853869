/*
 * Binds one jmui_race_data_item row: a LinearLayout root, a TextView for the name and a
 * JDZhengHeiRegularTextView for the value. inflate passes the root to bind. bind casts the root,
 * then looks up tv_name and tv_value in that order. It returns a binding when both exist and
 * otherwise throws with the first absent ID.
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
import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class JmuiRaceDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final JDZhengHeiRegularTextView valueView;

  private JmuiRaceDataItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView nameView, @NonNull JDZhengHeiRegularTextView valueView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.nameView = nameView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiRaceDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiRaceDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added manually, so the row root itself is returned. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.jmui_race_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiRaceDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if both children exist.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tv_value;
      // The declared type drives the cast of the generic lookup result. A tv_value view of another
      // class throws ClassCastException here rather than the missing-ID error.
      JDZhengHeiRegularTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // rootLayout and getRoot refer to the same view object.
      return new JmuiRaceDataItemBinding((LinearLayout) rootView, rootLayout, nameView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
