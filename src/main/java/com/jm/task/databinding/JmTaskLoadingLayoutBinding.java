/*
 * Wraps the jm_task_loading_layout resource in a holder whose root is a LinearLayout and which
 * exposes the tv_jm_loading TextView as a field. Inflation produces a detached view that is
 * optionally added to a parent. bind then looks up the child by ID and throws if it is absent, so
 * a returned binding always has both views.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.task.R;

public final class JmTaskLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJmLoading;

  private JmTaskLoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJmLoading) {
    this.rootView = rootView;
    this.tvJmLoading = tvJmLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // later casts to LinearLayout.
    View root = inflater.inflate(R.layout.jm_task_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing lookup breaks out of this labelled block to one shared error path. id holds the
    // last ID tried, so the message names the view that was not found.
    missingId: {
      id = R.id.tv_jm_loading;
      TextView tvJmLoading = rootView.findViewById(id);
      if (tvJmLoading == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JmTaskLoadingLayoutBinding((LinearLayout) rootView, tvJmLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
