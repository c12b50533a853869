/*
 * Covers the floor_new_merchant_reward_layout layout: a ConstraintLayout root with a View, a
 * RewardListView and a title TextView. Both inflate overloads end in bind, which resolves
 * half_divider, reward_list and title in that order. It throws naming the first one missing, so
 * the public fields are set only when all three are found.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.view.newmerchant.reward.RewardListView;

public final class FloorNewMerchantRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View halfDivider;

  @NonNull
  public final RewardListView rewardList;

  @NonNull
  public final TextView title;

  private FloorNewMerchantRewardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View halfDivider, @NonNull RewardListView rewardList, @NonNull TextView title) {
    this.rootView = rootView;
    this.halfDivider = halfDivider;
    this.rewardList = rewardList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewMerchantRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewMerchantRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params. Attaching, when asked for, is a separate addView call
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.floor_new_merchant_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewMerchantRewardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.half_divider;
      View halfDivider = ViewBindings.findChildViewById(rootView, id);
      if (halfDivider == null) {
        break missingId;
      }

      id = R.id.reward_list;
      // Assigning to RewardListView inserts a cast, so a reward_list view of another class throws
      // ClassCastException before the null check.
      RewardListView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // The same id the layout 6 binding uses for its title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root throws ClassCastException for any other root type.
      return new FloorNewMerchantRewardLayoutBinding((ConstraintLayout) rootView, halfDivider,
          rewardList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
