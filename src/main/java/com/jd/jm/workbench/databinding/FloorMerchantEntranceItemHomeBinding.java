/*
 * Binds the floor_merchant_entrance_item_home layout: a LinearLayout root with an icon ImageView
 * and title and subtitle TextViews. Both inflate overloads end in bind. bind resolves the children
 * in the order icon, titleView, subtitleView and stops at the first one that is absent, throwing a
 * NullPointerException with that id's resource name.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorMerchantEntranceItemHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private FloorMerchantEntranceItemHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorMerchantEntranceItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorMerchantEntranceItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the LinearLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.floor_merchant_entrance_item_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorMerchantEntranceItemHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so on a break it identifies the missing view. For
    // example, if only subtitleView is absent, the first two lookups pass and the error names
    // subtitleView.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FloorMerchantEntranceItemHomeBinding((LinearLayout) rootView, icon, titleView,
          subtitleView);
    }
    // Turns the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
