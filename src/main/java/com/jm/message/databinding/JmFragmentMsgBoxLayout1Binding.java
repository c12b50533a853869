/*
 * Gives typed access to the jm_fragment_msg_box_layout_1 layout. Its LinearLayout root holds two
 * RelativeLayouts, a TabLayout and a ViewPagerFixed. inflate builds the tree and passes it to
 * bind. bind finds the four children by id and returns the binding only if all exist; otherwise it
 * throws with the name of the first missing id.
 */
package com.jm.message.databinding;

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
import com.jm.message.R;
import com.jm.message.widget.ViewPagerFixed;

/**
 * <p>类说明：</p>
 * <p>布局样式1
 */
public final class JmFragmentMsgBoxLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * headerLayout and contentLayout are bound from msg_box_header and tab_container.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private JmFragmentMsgBoxLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFragmentMsgBoxLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentMsgBoxLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. Attaching happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.jm_fragment_msg_box_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentMsgBoxLayout1Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run header, container, tab layout, view pager. For example, if tab_layout is
    // absent, id stays R.id.tab_layout and view_pager is not searched.
    missingId: {
      id = R.id.msg_box_header;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when the root is of another type.
      return new JmFragmentMsgBoxLayout1Binding((LinearLayout) rootView, headerLayout,
          contentLayout, tabLayout, viewPager);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
