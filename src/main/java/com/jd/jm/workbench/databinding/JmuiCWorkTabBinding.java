/*
 * Binds the jmui_c_work_tab layout: a LinearLayout root holding an ImageView (iv_new), a
 * com.jd.jmworkstation.view TabLayout (jmuic_work_tab) and a plain View (bottom_view). inflate
 * builds the tree, and bind resolves the three views in order. bind returns an instance, or throws
 * NullPointerException with the first missing ID.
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

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.view.TabLayout;

public final class JmuiCWorkTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNew;

  /**
   * Typed as the com.jd.jmworkstation.view TabLayout, so the lookup fails with ClassCastException
   * if the view under that ID is another class.
   */
  @NonNull
  public final TabLayout jmuicWorkTab;

  @NonNull
  public final View bottomView;

  private JmuiCWorkTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNew,
      @NonNull TabLayout jmuicWorkTab, @NonNull View bottomView) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.jmuicWorkTab = jmuicWorkTab;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiCWorkTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiCWorkTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jmui_c_work_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiCWorkTabBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup for the error path.
    int id;
    missingId: {
      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.jmuic_work_tab;
      TabLayout jmuicWorkTab = ViewBindings.findChildViewById(rootView, id);
      if (jmuicWorkTab == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the cast needs a LinearLayout root.
      return new JmuiCWorkTabBinding((LinearLayout) rootView, ivNew, jmuicWorkTab, bottomView);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
