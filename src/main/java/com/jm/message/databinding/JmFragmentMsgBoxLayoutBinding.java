/*
 * Gives typed access to the four required views of the jm_fragment_msg_box_layout layout, whose
 * root is a LinearLayout. Every inflation goes through bind, which checks the views in a fixed
 * order: msg_type_filter, tab_layout, tab_msg, then vp_msg. The first view that is absent stops
 * the search and is named in the thrown NullPointerException, so the later ids are never looked
 * up.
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

import com.jd.jmworkstation.view.TabLayout;
import com.jm.message.R;
import com.jm.message.widget.ViewPagerFixed;

public final class JmFragmentMsgBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout msgTypeFilter;

  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TabLayout tabMsg;

  @NonNull
  public final ViewPagerFixed vpMsg;

  private JmFragmentMsgBoxLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout msgTypeFilter, @NonNull RelativeLayout tabLayout,
      @NonNull TabLayout tabMsg, @NonNull ViewPagerFixed vpMsg) {
    this.rootView = rootView;
    this.msgTypeFilter = msgTypeFilter;
    this.tabLayout = tabLayout;
    this.tabMsg = tabMsg;
    this.vpMsg = vpMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFragmentMsgBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFragmentMsgBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters for
    // that parent without adding the view. The addView below does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jm_fragment_msg_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFragmentMsgBoxLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.msg_type_filter;
      RelativeLayout msgTypeFilter = rootView.findViewById(id);
      if (msgTypeFilter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_msg;
      TabLayout tabMsg = rootView.findViewById(id);
      if (tabMsg == null) {
        break missingId;
      }

      id = R.id.vp_msg;
      // findViewById searches the root and all of its descendants, so these views may sit at any
      // depth. A view of a different class under this id throws ClassCastException at the
      // assignment.
      ViewPagerFixed vpMsg = rootView.findViewById(id);
      if (vpMsg == null) {
        break missingId;
      }

      return new JmFragmentMsgBoxLayoutBinding((LinearLayout) rootView, msgTypeFilter, tabLayout,
          tabMsg, vpMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
