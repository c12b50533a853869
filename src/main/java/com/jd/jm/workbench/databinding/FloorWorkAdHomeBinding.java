/*
 * Binds the floor_work_ad_home layout used by the banner floor. A Banner and a LinearLayout are
 * found by id under a FrameLayout root. The root is exposed a second time as container, so bind
 * needs only two lookups. If either child is missing, bind throws with that id's resource name.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.youth.banner.Banner;

public final class FloorWorkAdHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout container;

  private FloorWorkAdHomeBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout layout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.banner = banner;
    this.layout = layout;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkAdHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkAdHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the explicit addView below handles attaching, so bind always gets the
    // FrameLayout root.
    View root = inflater.inflate(R.layout.floor_work_ad_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkAdHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks banner first, then layout; the id variable tracks whichever lookup is running, so the
    // thrown message names the first child not found.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // container is not searched for; it is the root cast to FrameLayout, so container and
      // getRoot() always return the same view.
      FrameLayout container = (FrameLayout) rootView;

      // The root must be a FrameLayout, otherwise either cast throws ClassCastException.
      return new FloorWorkAdHomeBinding((FrameLayout) rootView, banner, layout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
