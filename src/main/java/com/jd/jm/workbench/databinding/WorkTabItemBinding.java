/*
 * Wraps a ConstraintLayout-rooted layout with a FrameLayout and a TextView inside, exposing them
 * as typed fields. Both inflate overloads pass the inflated root to bind, which checks the frame
 * first, then the name, and throws on the first child it cannot find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

public final class WorkTabItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout tabFrameLayout;

  @NonNull
  public final TextView tabName;

  private WorkTabItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tabFrameLayout, @NonNull TextView tabName) {
    this.root = rootView;
    this.tabFrameLayout = tabFrameLayout;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WorkTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no parent to build layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is left to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.work_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkTabItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tab_frame_layout;
      FrameLayout tabFrameLayout = (FrameLayout) rootView.findViewById(id);
      if (tabFrameLayout == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = (TextView) rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      return new WorkTabItemBinding((ConstraintLayout) rootView, tabFrameLayout, tabName);
    }
    // id still holds the last looked-up id, e.g. R.id.tab_name if the frame was found but the name
    // was not, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
