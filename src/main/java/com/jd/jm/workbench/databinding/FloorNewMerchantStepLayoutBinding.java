/*
 * Inflates or wraps the merchant step floor layout and keeps typed references to its three custom
 * children: a steps view, a reward view and a task view. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id beneath the root and builds the holder
 * only when all three are found. Callers fill the public fields and use getRoot to place the tree
 * on screen.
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
import com.jd.jm.workbench.floor.view.newmerchant.NewMerchantStepsView;
import com.jd.jm.workbench.floor.view.newmerchant.reward.RewardView;
import com.jd.jm.workbench.floor.view.newmerchant.task.StepTaskView;

public final class FloorNewMerchantStepLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewMerchantStepsView stepsView;

  @NonNull
  public final RewardView rewardView;

  @NonNull
  public final StepTaskView taskView;

  private FloorNewMerchantStepLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewMerchantStepsView stepsView, @NonNull RewardView rewardView,
      @NonNull StepTaskView taskView) {
    this.rootView = rootView;
    this.stepsView = stepsView;
    this.rewardView = rewardView;
    this.taskView = taskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewMerchantStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are dropped and the caller must set params when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewMerchantStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build matching layout params. Attaching happens separately
    // below because attaching inside inflate would return the parent, and bind needs the inflated
    // root itself.
    View root = inflater.inflate(R.layout.floor_new_merchant_step_layout, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewMerchantStepLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.steps_view;
      // The lookup searches the root's descendants, not the root itself. If a view carries this id
      // but has a different type, the assignment throws ClassCastException rather than taking the
      // null branch.
      NewMerchantStepsView stepsView = ViewBindings.findChildViewById(rootView, id);
      if (stepsView == null) {
        break missingId;
      }

      id = R.id.reward_view;
      RewardView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.task_view;
      StepTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded; the cast also requires the layout's
      // root to be a ConstraintLayout.
      return new FloorNewMerchantStepLayoutBinding((ConstraintLayout) rootView, stepsView,
          rewardView, taskView);
    }
    // Example: if steps_view is found but reward_view is not, id still holds R.id.reward_view, and
    // the message names that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
