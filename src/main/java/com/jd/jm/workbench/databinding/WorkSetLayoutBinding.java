/*
 * Binds a layout whose LinearLayout root has one required child, a RecyclerView. inflate passes
 * the inflated root to bind. bind returns a binding when the RecyclerView is found and otherwise
 * throws a NullPointerException naming its id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WorkSetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child field. Its id differs from the RecyclerView id used by the other setting
   * bindings, so those bindings cannot be used on this layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private WorkSetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand if asked, so bind always receives the inflated
    // root; parent must be non-null when attaching.
    View root = inflater.inflate(2131495119, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkSetLayoutBinding bind(@NonNull View rootView) {
    // Reports the id of the required child view if it is missing.
    int id;
    missingId: {
      id = 2131302411;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException even when the
      // RecyclerView is present.
      return new WorkSetLayoutBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, the name in this message is always the RecyclerView's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
