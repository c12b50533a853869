/*
 * Holds typed references to the views of the activity_service_no_detail layout so callers can
 * reach them without looking them up again. Either inflate overload inflates the layout and hands
 * its root to bind. bind finds each of the seventeen child views by id in a fixed order and passes
 * them, with the root, to the private constructor. bind stops at the first view it cannot find and
 * throws, so a binding exists only when every view was present. The instance keeps no other state,
 * and all its fields are final.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jm.mttmodule.R;

/**
 * Every field is assigned once in the constructor, so a binding stays tied to the view tree it was
 * built from, and a re-inflated tree needs a new bind call.
 */
public final class ActivityServiceNoDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout custommenuLayout;

  @NonNull
  public final RelativeLayout headerIconLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDotsMore;

  @NonNull
  public final LinearLayout multimenu;

  @NonNull
  public final TextView serviceNoDetail;

  @NonNull
  public final LinearLayout serviceNoDetailLayout;

  @NonNull
  public final ImageView serviceNoHeader;

  @NonNull
  public final TextView serviceNoName;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFunsCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvViewCount;

  private ActivityServiceNoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animLayout, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout custommenuLayout, @NonNull RelativeLayout headerIconLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivDotsMore, @NonNull LinearLayout multimenu,
      @NonNull TextView serviceNoDetail, @NonNull LinearLayout serviceNoDetailLayout,
      @NonNull ImageView serviceNoHeader, @NonNull TextView serviceNoName,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvFunsCount, @NonNull TextView tvReplyCount, @NonNull TextView tvThumbCount,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.appBar = appBar;
    this.custommenuLayout = custommenuLayout;
    this.headerIconLayout = headerIconLayout;
    this.ivBack = ivBack;
    this.ivDotsMore = ivDotsMore;
    this.multimenu = multimenu;
    this.serviceNoDetail = serviceNoDetail;
    this.serviceNoDetailLayout = serviceNoDetailLayout;
    this.serviceNoHeader = serviceNoHeader;
    this.serviceNoName = serviceNoName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvFunsCount = tvFunsCount;
    this.tvReplyCount = tvReplyCount;
    this.tvThumbCount = tvThumbCount;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceNoDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still names the
    // view that was missing.
    int id;
    // A break out of this labeled block skips the return below and falls through to the error
    // path; when all lookups succeed, the method returns from inside the block.
    missingId: {
      id = R.id.anim_layout;
      // findViewById checks rootView itself and then its descendants. A view found under this id
      // but of another class fails here with a ClassCastException, not with the missing-view
      // error.
      LinearLayout animLayout = (LinearLayout) rootView.findViewById(id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.custommenu_layout;
      LinearLayout custommenuLayout = (LinearLayout) rootView.findViewById(id);
      if (custommenuLayout == null) {
        break missingId;
      }

      id = R.id.header_icon_layout;
      RelativeLayout headerIconLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerIconLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dots_more;
      ImageView ivDotsMore = (ImageView) rootView.findViewById(id);
      if (ivDotsMore == null) {
        break missingId;
      }

      id = R.id.multimenu;
      LinearLayout multimenu = (LinearLayout) rootView.findViewById(id);
      if (multimenu == null) {
        break missingId;
      }

      id = R.id.service_no_detail;
      TextView serviceNoDetail = (TextView) rootView.findViewById(id);
      if (serviceNoDetail == null) {
        break missingId;
      }

      id = R.id.service_no_detail_layout;
      LinearLayout serviceNoDetailLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceNoDetailLayout == null) {
        break missingId;
      }

      id = R.id.service_no_header;
      ImageView serviceNoHeader = (ImageView) rootView.findViewById(id);
      if (serviceNoHeader == null) {
        break missingId;
      }

      id = R.id.service_no_name;
      TextView serviceNoName = (TextView) rootView.findViewById(id);
      if (serviceNoName == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_funs_count;
      TextView tvFunsCount = (TextView) rootView.findViewById(id);
      if (tvFunsCount == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = (TextView) rootView.findViewById(id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tv_thumb_count;
      TextView tvThumbCount = (TextView) rootView.findViewById(id);
      if (tvThumbCount == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = (TextView) rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a root of another
      // type fails with a ClassCastException at this point.
      return new ActivityServiceNoDetailBinding((RelativeLayout) rootView, animLayout, appBar,
          custommenuLayout, headerIconLayout, ivBack, ivDotsMore, multimenu, serviceNoDetail,
          serviceNoDetailLayout, serviceNoHeader, serviceNoName, swipeRefreshLayout, toolbar,
          tvFunsCount, tvReplyCount, tvThumbCount, tvViewCount);
    }
    // Worked example: if the layout had no view with id swipeRefreshLayout, the lookups stop there
    // with id equal to R.id.swipeRefreshLayout, and getResourceName gives a name of the form
    // package:id/swipeRefreshLayout. Later views such as toolbar are never checked, so only the
    // first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityServiceNoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceNoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_service_no_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The root is added before bind runs, so if
      // bind then throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
