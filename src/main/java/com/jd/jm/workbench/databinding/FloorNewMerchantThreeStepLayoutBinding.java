/*
 * Binds the three-step merchant floor layout to a holder with typed references to a reward view, a
 * step view and a task view. Either inflate overload creates the tree and passes it to bind. bind
 * resolves each child by id under the root in a fixed order and fails on the first one that is
 * absent. Field names do not match the ids: rewardView comes from three_step_reward_view and
 * taskView from three_step_task_view, so renaming an id means updating its lookup here.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.view.newmerchant.reward.RewardView;
import com.jd.jm.workbench.floor.view.newmerchantthree.step.ThreeStepMerchantStepView;
import com.jd.jm.workbench.floor.view.newmerchantthree.task.ThreeStepTaskView;

public final class FloorNewMerchantThreeStepLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RewardView rewardView;

  @NonNull
  public final ThreeStepMerchantStepView stepView;

  @NonNull
  public final ThreeStepTaskView taskView;

  private FloorNewMerchantThreeStepLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RewardView rewardView, @NonNull ThreeStepMerchantStepView stepView,
      @NonNull ThreeStepTaskView taskView) {
    this.rootView = rootView;
    this.rewardView = rewardView;
    this.stepView = stepView;
    this.taskView = taskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewMerchantThreeStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from its layout_ attributes, so the
    // caller sets them when it adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewMerchantThreeStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind. The
    // parent still supplies the layout params type.
    View root = inflater.inflate(R.layout.floor_new_merchant_three_step_layout, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewMerchantThreeStepLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.three_step_reward_view;
      // findChildViewById looks only below the root. A matching id on a view of another type fails
      // with ClassCastException at this assignment.
      RewardView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.step_view;
      ThreeStepMerchantStepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.three_step_task_view;
      ThreeStepTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      // All three children were found; the cast requires the root element to be a
      // ConstraintLayout.
      return new FloorNewMerchantThreeStepLayoutBinding((ConstraintLayout) rootView, rewardView,
          stepView, taskView);
    }
    // Example: with three_step_reward_view present but step_view absent, id holds R.id.step_view
    // when control leaves the block, so the exception names step_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
