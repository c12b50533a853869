/*
 * Holds typed references into the fifth three-step floor layout: a shared reward view type plus
 * this floor's phase view and task view. The inflate overloads create the view tree and pass it to
 * bind. bind finds the three children by id under the root and constructs the holder only when
 * every one is present. Otherwise it throws, naming the first absent id in the order reward,
 * phase, task.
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
import com.jd.jm.workbench.floor.view.newthreestep.phase.NewThreeStepPhaseView;
import com.jd.jm.workbench.floor.view.newthreestep.task.NewThreeStepTaskView;

public final class FloorNewThreeStep5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RewardView rewardView;

  @NonNull
  public final NewThreeStepPhaseView phaseView;

  @NonNull
  public final NewThreeStepTaskView taskView;

  private FloorNewThreeStep5Binding(@NonNull ConstraintLayout rootView,
      @NonNull RewardView rewardView, @NonNull NewThreeStepPhaseView phaseView,
      @NonNull NewThreeStepTaskView taskView) {
    this.rootView = rootView;
    this.rewardView = rewardView;
    this.phaseView = phaseView;
    this.taskView = taskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewThreeStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no layout params, so whoever adds the
    // root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewThreeStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.floor_new_three_step5, parent, false);
    // When this flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewThreeStep5Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.reward_view5;
      // The lookup skips the root and searches its descendants. A view with this id but another
      // type throws ClassCastException here instead of being treated as missing.
      RewardView rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.phase_view;
      NewThreeStepPhaseView phaseView = ViewBindings.findChildViewById(rootView, id);
      if (phaseView == null) {
        break missingId;
      }

      id = R.id.task_view5;
      NewThreeStepTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to hold.
      return new FloorNewThreeStep5Binding((ConstraintLayout) rootView, rewardView, phaseView,
          taskView);
    }
    // Example: if reward_view5 and phase_view are both absent, the block exits at the first check,
    // so only reward_view5 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
