/*
 * Binds four required children that the layout adds straight into a caller's container: a
 * LinearLayout, a RewardListView6 and two TextViews. inflate attaches the layout's views to parent
 * and binds parent itself, so the binding's root is the caller's container. bind can also be
 * called directly on a container that already holds these children.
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

import com.jd.jm.workbench.floor.view.newmerchant.reward6.RewardListView6;

public final class LayoutMerchantStepReward6Binding implements ViewBinding {
  /**
   * This holds whatever view bind received. After inflate it is parent itself, so getRoot returns
   * the caller's container and not a new view, and its type is plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RewardListView6 rewardList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private LayoutMerchantStepReward6Binding(@NonNull View rootView,
      @NonNull LinearLayout contentLayout, @NonNull RewardListView6 rewardList,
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
  public static LayoutMerchantStepReward6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time. This check fails with a clear message before the
    // inflater would attach to a null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is unused because bind looks the children up under parent.
    inflater.inflate(2131494673, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMerchantStepReward6Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = 2131301167;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131302634;
      // These four IDs are the same ones LayoutMerchantStepRewardBinding uses. Only the expected
      // type of rewardList differs, so a container inflated from the other layout would likely
      // fail the assignment to RewardListView6.
      RewardListView6 rewardList = ViewBindings.findChildViewById(rootView, id);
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

      // No cast is needed because rootView is kept as a plain View.
      return new LayoutMerchantStepReward6Binding(rootView, contentLayout, rewardList, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
