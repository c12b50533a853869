/*
 * Binds a screen layout rooted in a LinearLayout to two required children: a TabLayout from
 * com.jd.jmworkstation.view and a ViewPager. inflate creates the root from the layout resource and
 * calls bind, which can also be used on a root inflated elsewhere. bind finds the TabLayout before
 * the ViewPager, so when both are missing only the TabLayout's id is reported.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.view.TabLayout;

public final class MsgActivityMyrightmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The child with this id must be an instance of the app's own TabLayout class. Otherwise the
   * assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private MsgActivityMyrightmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgActivityMyrightmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgActivityMyrightmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. The root is added to it by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(2131494857, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgActivityMyrightmanagerBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves its id behind for the error message.
    int id;
    // id is set before each lookup, so breaking out on a null result keeps the id of the child
    // that was not found. For example, if the TabLayout is found but the ViewPager is not, the
    // message names the ViewPager's id.
    missingId: {
      id = 2131303372;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131305227;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MsgActivityMyrightmanagerBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The numeric id is converted to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
