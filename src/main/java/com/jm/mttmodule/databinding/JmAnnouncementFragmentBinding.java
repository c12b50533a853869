/*
 * Binds a ConstraintLayout-rooted layout with fifteen required children: toolbar-style image
 * buttons, empty, loading, retry and footer panels, a RecyclerView inside a
 * VerticalSwipeRefreshLayout, and four text fields. inflate creates the views and hands the root
 * to bind. bind checks each id in turn and builds the object only when every view is present. A
 * missing view raises a NullPointerException carrying that view's resource name. References are
 * fixed at construction, so the binding stays tied to one view tree.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvono.view.VerticalSwipeRefreshLayout;

public final class JmAnnouncementFragmentBinding implements ViewBinding {
  /**
   * The root is reached only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView filterImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * Private so that bind's presence checks cannot be skipped. Every argument has already been
   * confirmed non-null.
   */
  private JmAnnouncementFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView shareImage, @NonNull AppCompatImageView searchImage,
      @NonNull AppCompatImageView filterImage, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout loadingLayout, @NonNull LinearLayout retryLayout,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull VerticalSwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.searchImage = searchImage;
    this.filterImage = filterImage;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.retryLayout = retryLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.countText = countText;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers can use its methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching. The root therefore gets no parent-derived layout
   * params.
   */
  @NonNull
  public static JmAnnouncementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmAnnouncementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root rather than the
    // parent. bind needs that root, and a non-null parent still supplies layout params for it.
    View root = inflater.inflate(2131494403, parent, false);
    // attachToParent being true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate. rootView must be a ConstraintLayout; that is
   * checked by the cast at the end, after all fifteen lookups.
   */
  @NonNull
  public static JmAnnouncementFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for. After a break it identifies the missing view for
    // the error message.
    int id;
    missingId: {
      // Each step sets id before searching, so whichever lookup fails leaves its own id behind for
      // the message. Searching stops at the first failure.
      id = 2131297407;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131299285;
      // A null result means no descendant of rootView has this id. A view of a
      // non-AppCompatImageView class with this id fails with ClassCastException instead.
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131299333;
      AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131299468;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131299534;
      AppCompatImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = 2131301110;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131301140;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = 2131301185;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = 2131301196;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131302411;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131303317;
      // VerticalSwipeRefreshLayout is a library class. The view carrying this id in the layout
      // must be that class or a subclass for this assignment to succeed.
      VerticalSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131304236;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304353;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131304677;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131304855;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Only a run in which every lookup succeeded gets here. The root cast is the last check.
      return new JmAnnouncementFragmentBinding((ConstraintLayout) rootView, contentLayout, backImage,
          shareImage, searchImage, filterImage, emptyLayout, loadingLayout, retryLayout,
          footerLayout, recyclerView, refreshLayout, titleText, subtitleText, dateText, countText);
    }
    // Converts the numeric id into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
