/*
 * Binds a tab item whose whole layout is a single TextView. The inflate overloads inflate it
 * detached and optionally attach it to the parent. bind then wraps that view without any ID
 * lookup.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jm.workbench.R;

import java.util.Objects;

public final class TabItemFusionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabText;

  private TabItemFusionBinding(@NonNull TextView rootView, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemFusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemFusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item_fusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemFusionBinding bind(@NonNull View rootView) {
    // This check is the only failure path besides the cast below, since no child is searched for.
    Objects.requireNonNull(rootView, "rootView");
    // The root is itself the tab text, so rootView and tabText refer to the same TextView. A root
    // that is not a TextView throws ClassCastException.
    TextView tabText = (TextView) rootView;

    return new TabItemFusionBinding((TextView) rootView, tabText);
  }
}
