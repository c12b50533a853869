/*
 * Binds a LinearLayout, a RewardListView and two TextViews that are inflated directly into a
 * caller's container. inflate attaches the layout's views to parent and then binds parent, so
 * getRoot returns that same container. bind checks the four children in order and throws for the
 * first one it cannot find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.floor.view.newmerchant.reward.RewardListView;

public final class LayoutMerchantStepRewardBinding implements ViewBinding {
  /**
   * After inflate this is the parent container, not a view created by this class. Removing it
   * removes the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RewardListView rewardList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private LayoutMerchantStepRewardBinding(@NonNull View rootView,
      @NonNull LinearLayout contentLayout, @NonNull RewardListView rewardList,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rewardList = rewardList;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantStepRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null. This check throws before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches to parent. Binding parent then finds
    // the added children under it.
    inflater.inflate(2131494672, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMerchantStepRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = 2131301167;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131302634;
      // This uses the same ID as the RewardListView6 lookup in LayoutMerchantStepReward6Binding.
      // The declared type here decides which list class is expected.
      RewardListView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = 2131304558;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304565;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new LayoutMerchantStepRewardBinding(rootView, contentLayout, rewardList, firstText,
          secondText);
    }
    // For example, if rewardList is absent, id is 2131302634 and the message carries that
    // resource's name. The TextView lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
