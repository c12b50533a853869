/*
 * Binds a ViewPager2, a RecyclerView, an empty-state ConstraintLayout, a title and an indicator
 * view, all under a ConstraintLayout root, to typed final fields. inflate creates the root and
 * passes it to bind. bind looks up the five children in order and returns a binding only when all
 * are found; otherwise it throws, naming the first missing one.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jm.ui.indicator.JmIndicator;

public final class ItemNewShopTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 bannerPager;

  @NonNull
  public final RecyclerView taskList;

  /**
   * This is the root itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JmIndicator pageIndicator;

  private ItemNewShopTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 bannerPager, @NonNull RecyclerView taskList,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull TextView titleText, @NonNull JmIndicator pageIndicator) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
    this.taskList = taskList;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewShopTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unparented and unattached, and the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewShopTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A parent, if passed, only supplies layout params.
    View root = inflater.inflate(2131494082, parent, false);
    // When this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in this order: bannerPager, taskList, emptyLayout, titleText, pageIndicator.
   * The first one absent decides the error.
   */
  @NonNull
  public static ItemNewShopTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131298947;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      id = 2131298949;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // Taken by cast from the root instead of by a lookup, so it can never be reported missing. A
      // root of another type throws ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131298955;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131299034;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131300597;
      JmIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new ItemNewShopTaskBinding((ConstraintLayout) rootView, bannerPager, taskList,
          contentLayout, emptyLayout, titleText, pageIndicator);
    }
    // id is whatever the failed lookup used, and its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
