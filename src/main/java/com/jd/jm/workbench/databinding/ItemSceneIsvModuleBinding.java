/*
 * Binds the Isv module item layout: a LinearLayout root that holds a RecyclerView and a title text
 * view. inflate builds the tree and hands it to bind. bind takes the root as container, then
 * resolves list and title in that order, and throws with the resource name of the first one
 * missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSceneIsvModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, exposed under a second name, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private ItemSceneIsvModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSceneIsvModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSceneIsvModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params while inflate still
    // returns the module root. Attaching happens only on request.
    View root = inflater.inflate(2131494102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSceneIsvModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before either lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      // Only list and title are searched for, and a missing list is reported before title is
      // checked.
      id = 2131302689;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131304249;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The binding only holds the RecyclerView reference and sets no adapter or layout manager on
      // it.
      return new ItemSceneIsvModuleBinding((LinearLayout) rootView, container, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
