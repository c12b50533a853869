/*
 * Wraps a layout whose root is a RecyclerView and makes no child lookups. The root is exposed
 * through getRoot and through the recyclerView field as the same object.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSceneShortcutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSceneShortcutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. The root is attached by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(2131493696, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneShortcutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. This is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the RecyclerView itself, and a root of another type fails at this cast with
    // ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentSceneShortcutBinding((RecyclerView) rootView, recyclerView);
  }
}
