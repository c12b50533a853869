/*
 * Binds item_jm_mtt_topic_item_more_layout, whose root view is itself a TextView with no children
 * to look up. bind casts the root and stores it in both rootView and title, so the two fields
 * refer to the same object.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class ItemJmMttTopicItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemJmMttTopicItemMoreLayoutBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmMttTopicItemMoreLayoutBinding bind(@NonNull View rootView) {
    // There is no lookup here that would catch a missing view, so null is checked explicitly. A
    // root that is not a TextView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new ItemJmMttTopicItemMoreLayoutBinding((TextView) rootView, title);
  }

  @NonNull
  public static ItemJmMttTopicItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMttTopicItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_jm_mtt_topic_item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
