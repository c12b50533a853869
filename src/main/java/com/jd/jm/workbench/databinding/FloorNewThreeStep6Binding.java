/*
 * Binds the sixth three-step floor layout, exposing a nested container together with a reward
 * view, a phase view, a task view and a weekly task view. Inflating goes through bind, which
 * resolves the five children by id under the root in declaration order. The holder is built only
 * when all five resolve. Otherwise bind throws with the resource name of the first absent one.
 * Callers read the fields to populate each section and attach the tree through getRoot.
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
import com.jd.jm.workbench.floor.view.newmerchant.reward6.RewardView6;
import com.jd.jm.workbench.floor.view.newthreestep6.phase.NewThreeStep6PhaseView;
import com.jd.jm.workbench.floor.view.newthreestep6.task.NewThreeStep6TaskView;
import com.jd.jm.workbench.floor.view.newthreestep6.weekly.WeeklyTask6View;

public final class FloorNewThreeStep6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found beneath the root; because lookups start at the root's children, it is
   * never the root itself, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RewardView6 rewardView;

  @NonNull
  public final NewThreeStep6PhaseView phaseView;

  @NonNull
  public final NewThreeStep6TaskView taskView;

  @NonNull
  public final WeeklyTask6View weeklyTaskView;

  private FloorNewThreeStep6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RewardView6 rewardView,
      @NonNull NewThreeStep6PhaseView phaseView, @NonNull NewThreeStep6TaskView taskView,
      @NonNull WeeklyTask6View weeklyTaskView) {
    this.rootView = rootView;
    this.container = container;
    this.rewardView = rewardView;
    this.phaseView = phaseView;
    this.taskView = taskView;
    this.weeklyTaskView = weeklyTaskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewThreeStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, leaving layout params to the code that
    // adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewThreeStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind needs; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.floor_new_three_step6, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewThreeStep6Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.container;
      // If the root alone carried the container id, this lookup would still return null, because
      // only descendants are searched.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.reward_view6;
      // A view with this id but a type other than RewardView6 causes ClassCastException at this
      // assignment, not the missing-view exception.
      RewardView6 rewardView = ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.phase_view6;
      NewThreeStep6PhaseView phaseView = ViewBindings.findChildViewById(rootView, id);
      if (phaseView == null) {
        break missingId;
      }

      id = R.id.task_view6;
      NewThreeStep6TaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.weekly_task_view;
      WeeklyTask6View weeklyTaskView = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTaskView == null) {
        break missingId;
      }

      // Every one of the five lookups succeeded; the cast also requires the root element to be a
      // ConstraintLayout.
      return new FloorNewThreeStep6Binding((ConstraintLayout) rootView, container, rewardView,
          phaseView, taskView, weeklyTaskView);
    }
    // Example: with container, reward_view6 and phase_view6 present but task_view6 absent, id
    // holds R.id.task_view6, and weekly_task_view is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
