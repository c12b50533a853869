/*
 * Wraps a layout whose root is a LinearLayout holding a TabLayout, a RelativeLayout and a
 * ViewPagerFixed, and exposes each of them as a final field. Callers either inflate the layout
 * resource with inflate, which passes the new root to bind, or hand an existing root straight to
 * bind. bind looks up each child by id in a fixed order. It either returns a binding with every
 * field set, or throws an exception naming the first id it could not find, so no field is null
 * once the binding exists.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.ui.view.ViewPagerFixed;

public final class JmTaskFlowFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private JmTaskFlowFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.relativeLayout = relativeLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskFlowFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskFlowFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
    // parent. Passing parent still lets the root's layout params be resolved against it;
    // attaching, if asked for, happens below.
    View root = inflater.inflate(2131494523, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskFlowFragmentLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a failed lookup breaks out of the labeled block,
    // the error message names exactly that view.
    int id;
    missingId: {
      id = 2131303426;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131303457;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131305256;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new JmTaskFlowFragmentLayoutBinding((LinearLayout) rootView, tabLayout,
          relativeLayout, viewPager);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
