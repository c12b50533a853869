/*
 * Binds a FrameLayout-rooted view tree that holds a Banner and a LinearLayout, so callers reach
 * both, plus the root, without their own lookups. The inflate overloads create the tree and pass
 * it to bind, which checks each child in order. At the first missing child it throws a
 * NullPointerException naming that resource; otherwise it builds a binding whose fields are all
 * final.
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

public final class FloorWorkAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout layout;

  /**
   * Same object as rootView; bind fills it with the root itself rather than a child.
   */
  @NonNull
  public final FrameLayout container;

  private FloorWorkAdBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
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
  public static FloorWorkAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by hand below, so the value passed to bind is the
    // inflated root; attaching needs a non-null parent.
    View root = inflater.inflate(2131493631, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The layout field is bound to the adLayout ID, not an ID named layout.
      id = R.id.adLayout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, so a root that is not a FrameLayout
      // throws ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      return new FloorWorkAdBinding((FrameLayout) rootView, banner, layout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
