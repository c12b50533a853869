/*
 * Binds the loadmorelayout tree, whose one required child is a LinearLayout with id
 * load_more_layout found below the root. The root must itself be a LinearLayout. inflate creates
 * the tree and calls bind, which throws if the child is missing.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class LoadmorelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root and a different object from rootView, because findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final LinearLayout loadMoreLayout;

  private LoadmorelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadMoreLayout) {
    this.rootView = rootView;
    this.loadMoreLayout = loadMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmorelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmorelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.loadmorelayout, parent, false);
    // Calling this with a null parent and true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmorelayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // There is a single lookup, so any exception thrown here names load_more_layout.
    missingId: {
      id = R.id.load_more_layout;
      LinearLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      return new LoadmorelayoutBinding((LinearLayout) rootView, loadMoreLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
