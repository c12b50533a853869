/*
 * Binds a LinearLayout root that must contain an ImageView and a TabLayout. The inflate overloads
 * only create the view tree and hand its root to bind. bind checks the children in a fixed order
 * and reports the first one it cannot find. Callers use the public fields after a successful bind.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;

public final class JmuiWorkTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  private JmuiWorkTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiWorkTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiWorkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate unattached, then add by hand. If the inflater attached, it would return parent, and
    // bind would search parent instead of this layout's root.
    View root = inflater.inflate(2131494561, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiWorkTabBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = 2131299487;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // id is overwritten only after the ImageView lookup succeeds. If both children were absent,
      // 2131299487 is reported; if only the TabLayout is absent, 2131303429 is.
      id = 2131303429;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check. It is reached only when both lookups returned
      // views.
      return new JmuiWorkTabBinding((LinearLayout) rootView, imageView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
