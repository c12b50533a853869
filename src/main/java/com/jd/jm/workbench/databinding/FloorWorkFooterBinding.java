/*
 * Binds a layout whose views are inflated straight into a caller-given parent, so the parent
 * itself serves as the root and is what getRoot returns. The only inflate overload adds the
 * layout's contents to the parent and then runs bind on the parent, which looks up six child views
 * by ID and throws, naming the ID, at the first one missing. The root is kept as a plain View
 * without a cast.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkFooterBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout footerFrameOne;

  @NonNull
  public final FrameLayout footerFrameTwo;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerTextTwo;

  private FloorWorkFooterBinding(@NonNull View rootView, @NonNull FrameLayout footerFrameOne,
      @NonNull FrameLayout footerFrameTwo, @NonNull LinearLayout footerLayout,
      @NonNull ProgressBar footerProgress, @NonNull TextView footerText,
      @NonNull TextView footerTextTwo) {
    this.rootView = rootView;
    this.footerFrameOne = footerFrameOne;
    this.footerFrameTwo = footerFrameTwo;
    this.footerLayout = footerLayout;
    this.footerProgress = footerProgress;
    this.footerText = footerText;
    this.footerTextTwo = footerTextTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag and has no parent-less variant, since the layout's views are
   * always placed directly into parent.
   */
  @NonNull
  public static FloorWorkFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than the view inflate returns.
    inflater.inflate(2131493642, parent);
    return bind(parent);
  }

  @NonNull
  public static FloorWorkFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131301210;
      FrameLayout footerFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (footerFrameOne == null) {
        break missingId;
      }

      id = 2131301211;
      FrameLayout footerFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerFrameTwo == null) {
        break missingId;
      }

      id = 2131301212;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131301224;
      ProgressBar footerProgress = ViewBindings.findChildViewById(rootView, id);
      if (footerProgress == null) {
        break missingId;
      }

      id = 2131301226;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131304495;
      TextView footerTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (footerTextTwo == null) {
        break missingId;
      }

      // rootView is passed uncast, so bind accepts any View as root; the lookups still need it to
      // contain all six children.
      return new FloorWorkFooterBinding(rootView, footerFrameOne, footerFrameTwo, footerLayout,
          footerProgress, footerText, footerTextTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
