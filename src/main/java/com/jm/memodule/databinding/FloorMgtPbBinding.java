/*
 * Binds the views of the floor_mgt_pb layout: an indicator, a title and a subtitle text view and a
 * ViewPager2, together with the root ConstraintLayout. inflate turns the layout resource into a
 * view tree and passes it to bind. bind looks up each child by resource ID and, if any lookup
 * fails, throws an exception naming the first missing ID.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jm.memodule.R;
import com.jm.ui.indicator.JmIndicator;

public final class FloorMgtPbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this view; nothing in this class connects it to pager.
   */
  @NonNull
  public final JmIndicator indicator;

  /**
   * Refers to the same object as rootView, so getRoot and contentLayout return one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  private FloorMgtPbBinding(@NonNull ConstraintLayout rootView, @NonNull JmIndicator indicator,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorMgtPbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorMgtPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The root is added with addView
    // below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.floor_mgt_pb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorMgtPbBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // No lookup is made here. findChildViewById searches only the root's descendants, and this
      // field stands for the root itself, so it is taken straight from rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131304718;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304844;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131305135;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new FloorMgtPbBinding((ConstraintLayout) rootView, indicator, contentLayout, titleView,
          subtitleView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
