/*
 * Binds the media_video_list_activity layout, whose RelativeLayout root holds four icons, two
 * custom header views, three RelativeLayouts, a SeekBar, two text views, a SmartRefreshLayout and
 * a ViewPager2. inflate builds the tree and calls bind, which looks up these fourteen children by
 * id in a fixed order. The binding is built only when all of them exist. Fields are final, so a
 * tree that is inflated again needs a new binding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jm.mttmodule.R;
import com.ixvono.view.VideoMediaFooterHeader;
import com.ixvono.view.VideoMediaTopHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MediaVideoListActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  /**
   * Found by the camelCase id footerHeader, as are topHeader, refreshLayout and viewPager, unlike
   * the snake_case ids of the other views.
   */
  @NonNull
  public final VideoMediaFooterHeader footerHeader;

  @NonNull
  public final VideoMediaTopHeader topHeader;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Found by id progress_seek_bar; bind requires it to be a SeekBar.
   */
  @NonNull
  public final SeekBar progressSeekBar;

  /**
   * The refresh container type comes from the scwang smart refresh library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views.
   */
  private MediaVideoListActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull VideoMediaFooterHeader footerHeader,
      @NonNull VideoMediaTopHeader topHeader, @NonNull RelativeLayout controlLayout,
      @NonNull RelativeLayout progressLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull SeekBar progressSeekBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.footerHeader = footerHeader;
    this.topHeader = topHeader;
    this.controlLayout = controlLayout;
    this.progressLayout = progressLayout;
    this.bottomLayout = bottomLayout;
    this.progressSeekBar = progressSeekBar;
    this.refreshLayout = refreshLayout;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaVideoListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.media_video_list_activity, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoListActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters only for the error: if both progress_layout and viewPager are missing, the
    // exception names progress_layout because its check runs first.
    missingId: {
      id = R.id.left_icon;
      // The result type is taken from the variable, so a view of another class under left_icon
      // throws ClassCastException here instead of breaking out.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.footerHeader;
      VideoMediaFooterHeader footerHeader = ViewBindings.findChildViewById(rootView, id);
      if (footerHeader == null) {
        break missingId;
      }

      id = R.id.topHeader;
      VideoMediaTopHeader topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      SeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.current_time_text;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.total_time_text;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only with all fourteen views present; the cast needs a RelativeLayout root.
      return new MediaVideoListActivityBinding((RelativeLayout) rootView, leftIcon, rightIcon,
          thirdIcon, fourthIcon, footerHeader, topHeader, controlLayout, progressLayout,
          bottomLayout, progressSeekBar, refreshLayout, currentTimeText, totalTimeText, viewPager);
    }
    // id still holds the lookup that failed, and getResourceName gives it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
