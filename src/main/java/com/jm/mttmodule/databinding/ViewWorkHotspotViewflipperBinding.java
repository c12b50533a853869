/*
 * Binds view_work_hotspot_viewflipper, a LinearLayout with two text views, to typed fields. Unlike
 * the other bindings here, the root itself is exposed as flipperLayout, so only the two TextViews
 * are looked up by ID and only they can cause the missing-view error.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class ViewWorkHotspotViewflipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flipperLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ViewWorkHotspotViewflipperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flipperLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.flipperLayout = flipperLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkHotspotViewflipperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made: the root view is cast and reused, so flipperLayout and getRoot() return
      // the same object, and a root that is not a LinearLayout throws ClassCastException before
      // any ID check.
      LinearLayout flipperLayout = (LinearLayout) rootView;

      // dynamicTextText1 is checked first; if both texts are absent, the message names it and not
      // dynamicTextText2.
      id = R.id.dynamicTextText1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.dynamicTextText2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ViewWorkHotspotViewflipperBinding((LinearLayout) rootView, flipperLayout,
          firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewWorkHotspotViewflipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkHotspotViewflipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching is done by addView after inflation, so
    // the new root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.view_work_hotspot_viewflipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
