/*
 * Holds the views of the floor_new_merchant_reward_layout_6 layout: a ConstraintLayout root with a
 * plain View, a RewardListView6 and a title TextView. It matches
 * FloorNewMerchantRewardLayoutBinding view for view, with the same three ids. The only differences
 * are the layout it inflates and the type of the list.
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
import com.jd.jm.workbench.floor.view.newmerchant.reward6.RewardListView6;

public final class FloorNewMerchantRewardLayout6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any widget with the half_divider id.
   */
  @NonNull
  public final View halfDivider;

  @NonNull
  public final RewardListView6 rewardList;

  @NonNull
  public final TextView title;

  private FloorNewMerchantRewardLayout6Binding(@NonNull ConstraintLayout rootView,
      @NonNull View halfDivider, @NonNull RewardListView6 rewardList, @NonNull TextView title) {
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
  public static FloorNewMerchantRewardLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewMerchantRewardLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params. If attachToParent is true, addView is called
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.floor_new_merchant_reward_layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewMerchantRewardLayout6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.half_divider;
      View halfDivider = ViewBindings.findChildViewById(rootView, id);
      if (halfDivider == null) {
        break missingId;
      }

      id = R.id.reward_list;
      // The generic result of the lookup is cast to RewardListView6 at this assignment. A view
      // with this id of another type throws ClassCastException instead of reaching the null check.
      RewardListView6 rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // The title uses the same resource id as the title in FloorNewMerchantRewardLayoutBinding.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FloorNewMerchantRewardLayout6Binding((ConstraintLayout) rootView, halfDivider,
          rewardList, title);
    }
    // Only a break reaches here, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
