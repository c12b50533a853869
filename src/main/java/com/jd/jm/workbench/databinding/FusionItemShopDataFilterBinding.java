/*
 * Binds the fusion_item_shop_data_filter layout, exposing its root LinearLayout and one TextView
 * found under the id filter_title_text, failing with that id's name if it is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FusionItemShopDataFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its layout id, filter_title_text; searches of the layout must use
   * the id.
   */
  @NonNull
  public final TextView titleText;

  private FusionItemShopDataFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FusionItemShopDataFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FusionItemShopDataFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fusion_item_shop_data_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FusionItemShopDataFilterBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after the break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.filter_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after the title is found; a root of another type throws
      // ClassCastException here.
      return new FusionItemShopDataFilterBinding((LinearLayout) rootView, titleText);
    }
    // Reports absence as NullPointerException carrying the full resource name of
    // filter_title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
