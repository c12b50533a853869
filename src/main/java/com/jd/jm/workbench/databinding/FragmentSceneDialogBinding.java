/*
 * Binds a LinearLayout-rooted layout holding an image, an inner content layout, a title text view
 * and an included layout wrapped by JmuiListviewemptyBinding. bind checks the children in a fixed
 * order (image, content, title, included layout) and stops at the first one that is absent. It
 * then throws a NullPointerException with that view's resource name. The included layout is
 * wrapped only after its root view has been found.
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

import com.jm.ui.databinding.JmuiListviewemptyBinding;

public final class FragmentSceneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root: bind stores the same cast object here and in rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Found by id under the root, unlike containerLayout, which is the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Holds the views of the included layout. Reach its children through this binding.
   */
  @NonNull
  public final JmuiListviewemptyBinding emptyBinding;

  private FragmentSceneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleTextView,
      @NonNull JmuiListviewemptyBinding emptyBinding) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.emptyBinding = emptyBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attaching happens by hand below, so bind gets
    // the layout root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493692, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException ahead of the missing-view check.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = 2131299171;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131301173;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131304825;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = 2131305162;
      // Looked up as a plain View. The typed binding for the included layout is created from it
      // only after the null check.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      JmuiListviewemptyBinding emptyBinding = JmuiListviewemptyBinding.bind(empty);

      return new FragmentSceneDialogBinding((LinearLayout) rootView, containerLayout, imageView,
          contentLayout, titleTextView, emptyBinding);
    }
    // If the title is the first view missing, id still holds the title's id here. The image and
    // content views found before it are dropped along with the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
