/*
 * Binds the jm_mtt_live_fragment layout, a ConstraintLayout root, to a divider view, a TabLayout
 * and a NoScrollViewPager. inflate builds the tree and optionally adds it to a parent. bind then
 * resolves the three children by id, or throws a NullPointerException naming the first one
 * missing.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jm.mttmodule.R;
import com.ixvono.view.NoScrollViewPager;

public final class JmMttLiveFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final NoScrollViewPager vp;

  private JmMttLiveFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TabLayout tab, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMttLiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttLiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_mtt_live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttLiveFragmentBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.dividerLine;
      // findChildViewById returns the type of the variable it is assigned to. A child of another
      // class under the tab or vp id would therefore fail with ClassCastException rather than give
      // null, while dividerLine accepts any View.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new JmMttLiveFragmentBinding((ConstraintLayout) rootView, dividerLine, tab, vp);
    }
    // Reached only through break, with id holding the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
