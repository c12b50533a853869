/*
 * Holds the views of the floor_jm_task layout: a ConstraintLayout root with a JmIndicator, two
 * TextViews and a SafeViewPager. Inflation always goes through bind. bind looks up the four views
 * in field order (indicator, subtitle, title, viewPager) and throws on the first one that is
 * absent, so a built instance never holds a null view.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.indicator.JmIndicator;

public final class FloorJmTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final SafeViewPager viewPager;

  private FloorJmTaskBinding(@NonNull ConstraintLayout rootView, @NonNull JmIndicator indicator,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull SafeViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.subtitle = subtitle;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorJmTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorJmTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when asked. A
    // null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.floor_jm_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorJmTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = androidx.constraintlayout.widget.R.id.title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title is looked up by a literal int id. If no view has that id, getResourceName
      // resolves the number for the message, and it throws Resources.NotFoundException instead if
      // the number is not a known resource.
      id = 2131304352;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every local is non-null here, because each lookup above breaks out on null.
      return new FloorJmTaskBinding((ConstraintLayout) rootView, indicator, subtitle, title, viewPager);
    }
    // Reached only through a break; id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
