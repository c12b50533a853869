/*
 * Wraps the jm_task_detail_foot_layout resource in a typed holder that exposes only its root view
 * and looks up no child views. Both inflate overloads end in bind, which checks for null and wraps
 * whatever view it is given.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.task.R;

public final class JmTaskDetailFootLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private JmTaskDetailFootLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskDetailFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskDetailFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always stays detached; parent is passed only so the root's layout params can be
    // generated, and attaching is a separate addView step.
    View root = inflater.inflate(R.layout.jm_task_detail_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskDetailFootLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JmTaskDetailFootLayoutBinding(rootView);
  }
}
