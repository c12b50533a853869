/*
 * Holds typed references to the views of the item_mtt_live_reverve_layout layout, a CardView with
 * an ImageView, a LinearLayout and four TextViews. Both inflate overloads end in bind, and callers
 * can also pass an already inflated root to bind directly. bind looks up each child once and
 * either fills every public field or throws, so callers never get a partly filled binding.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class ItemMttLiveReverveLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView reservePic;

  @NonNull
  public final LinearLayout followView;

  @NonNull
  public final TextView releaseFollow;

  @NonNull
  public final TextView releaseStartTime;

  @NonNull
  public final TextView releaseTitle;

  @NonNull
  public final TextView remindMe;

  private ItemMttLiveReverveLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView ivMttLiveReservePic, @NonNull LinearLayout llFollowView,
      @NonNull TextView tvMttLiveReleaseFollow, @NonNull TextView tvMttLiveReleaseStartTime,
      @NonNull TextView tvMttLiveReleaseTitle, @NonNull TextView tvRemindMe) {
    this.root = rootView;
    this.reservePic = ivMttLiveReservePic;
    this.followView = llFollowView;
    this.releaseFollow = tvMttLiveReleaseFollow;
    this.releaseStartTime = tvMttLiveReleaseStartTime;
    this.releaseTitle = tvMttLiveReleaseTitle;
    this.remindMe = tvRemindMe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemMttLiveReverveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttLiveReverveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the flag; with
    // attachToParent true a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_mtt_live_reverve_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMttLiveReverveLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that view is
    // reported; for example, if the image is found but ll_follow_view is not, id still holds
    // R.id.ll_follow_view when the block is left.
    missingId: {
      id = R.id.iv_mtt_live_reserve_pic;
      // findViewById casts to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException rather than reaching the null check.
      ImageView ivMttLiveReservePic = rootView.findViewById(id);
      if (ivMttLiveReservePic == null) {
        break missingId;
      }

      id = R.id.ll_follow_view;
      LinearLayout llFollowView = rootView.findViewById(id);
      if (llFollowView == null) {
        break missingId;
      }

      id = R.id.tv_mtt_live_release_follow;
      TextView tvMttLiveReleaseFollow = rootView.findViewById(id);
      if (tvMttLiveReleaseFollow == null) {
        break missingId;
      }

      id = R.id.tv_mtt_live_release_start_time;
      TextView tvMttLiveReleaseStartTime = rootView.findViewById(id);
      if (tvMttLiveReleaseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_mtt_live_release_title;
      TextView tvMttLiveReleaseTitle = rootView.findViewById(id);
      if (tvMttLiveReleaseTitle == null) {
        break missingId;
      }

      id = R.id.tv_remind_me;
      TextView tvRemindMe = rootView.findViewById(id);
      if (tvRemindMe == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView; any other root type throws
      // ClassCastException here.
      return new ItemMttLiveReverveLayoutBinding((CardView) rootView, ivMttLiveReservePic,
          llFollowView, tvMttLiveReleaseFollow, tvMttLiveReleaseStartTime, tvMttLiveReleaseTitle,
          tvRemindMe);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
