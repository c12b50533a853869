/*
 * Binds a task RecyclerView and a title TextView that are inflated directly into a caller's
 * container. inflate attaches the layout's views to parent and binds parent, and bind alone works
 * on any container already holding both children. An absent child causes a NullPointerException
 * naming its resource.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMerchantStepTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView taskList;

  @NonNull
  public final TextView titleText;

  private LayoutMerchantStepTaskBinding(@NonNull View rootView, @NonNull RecyclerView taskList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.taskList = taskList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantStepTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this attaches into parent, calling inflate twice on the same container adds a second
    // set of children to it.
    inflater.inflate(2131494675, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMerchantStepTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // taskList is checked before titleText. If both are absent, only 2131302355 is reported.
      id = 2131302355;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      id = 2131304740;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutMerchantStepTaskBinding(rootView, taskList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
