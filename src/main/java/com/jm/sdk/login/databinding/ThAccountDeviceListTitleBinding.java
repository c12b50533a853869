/*
 * Binds the title row of an account device list, which has a ConstraintLayout root holding an
 * image, a text view and a plain view. bind finds the three children below the root in order and
 * passes them to the private constructor. If one is missing, it throws a NullPointerException that
 * names that view's resource.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThAccountDeviceListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView tv;

  /**
   * Declared as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View v;

  /**
   * Private, so bind creates every instance, and no field can be null.
   */
  private ThAccountDeviceListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView6, @NonNull TextView tv, @NonNull View v) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.tv = tv;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThAccountDeviceListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThAccountDeviceListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's root is what gets bound. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(2131495068, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThAccountDeviceListTitleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A failed lookup breaks with id still set to the view that was not found.
    missingId: {
      id = 2131299533;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131303913;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = 2131305010;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ThAccountDeviceListTitleBinding((ConstraintLayout) rootView, imageView6, tv, v);
    }
    // This line runs only after a break and reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
