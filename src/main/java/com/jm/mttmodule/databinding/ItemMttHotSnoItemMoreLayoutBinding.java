/*
 * Binds item_mtt_hot_sno_item_more_layout, a layout made of a single TextView. bind does no id
 * lookups: it casts the given root to TextView and stores that one object as both rootView and
 * title.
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

public final class ItemMttHotSnoItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemMttHotSnoItemMoreLayoutBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMttHotSnoItemMoreLayoutBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView; any root that is not a TextView throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new ItemMttHotSnoItemMoreLayoutBinding((TextView) rootView, title);
  }

  @NonNull
  public static ItemMttHotSnoItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttHotSnoItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mtt_hot_sno_item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
