/*
 * Binds the jm_fb_select_dialog layout, a LinearLayout root holding a RelativeLayout top bar, a
 * RecyclerView and a VerticalViewPager. inflate creates the tree and delegates to bind. bind
 * resolves topLayout, then the RecyclerView, then the view pager, and stops at the first one
 * missing, naming it in a NullPointerException. container is not a separate child: it is the root
 * cast to LinearLayout, so container and getRoot() are the same object.
 */
package com.jm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.feedback.R;
import com.ixsatra.view.VerticalViewPager;

public final class JmFbSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final VerticalViewPager viewPager;

  private JmFbSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout topLayout,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmFbSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmFbSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and addView attaches the root when asked.
    // Passing attachToParent true with a null parent therefore fails on the addView call.
    View root = inflater.inflate(R.layout.jm_fb_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmFbSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The field is named recyclerView but the view is found under R.id.mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast runs before the view pager lookup. A root of another type throws a
      // ClassCastException even when the view pager is missing too.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.viewPager;
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new JmFbSelectDialogBinding((LinearLayout) rootView, container, recyclerView, topLayout,
          viewPager);
    }
    // The message names whichever of the three IDs was assigned to id last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
