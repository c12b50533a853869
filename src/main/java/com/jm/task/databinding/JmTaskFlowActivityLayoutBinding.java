/*
 * Binds the task flow activity layout: inflate builds the tree and bind finds a RelativeLayout
 * container, a TabLayout and a ViewPagerFixed under the LinearLayout root. The tab layout and
 * pager classes come from other modules' view packages; bind throws with the resource name of the
 * first one it cannot find, so a returned binding holds all three.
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
import com.jm.task.R;
import com.jm.ui.view.ViewPagerFixed;

public final class JmTaskFlowActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * TabLayout here is the imported view-package class; the binding does not link it to the pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private JmTaskFlowActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull TabLayout tabLayout,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskFlowActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach; the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskFlowActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the root is added by addView below only on request; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.jm_task_flow_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskFlowActivityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out on a miss keeps the missing id for the
    // message.
    missingId: {
      id = 2131303426;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131303457;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131305256;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new JmTaskFlowActivityLayoutBinding((LinearLayout) rootView, container, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
