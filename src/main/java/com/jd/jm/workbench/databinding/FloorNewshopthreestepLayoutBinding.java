/*
 * Inflates or wraps the new-shop three-step floor layout and keeps typed references to sixteen
 * children. These include a title, a tab strip, two ViewPager2 pagers, a RecyclerView, a footer
 * with subtitle and action text, an indicator, two step dividers, three step titles and a note.
 * Both inflate overloads end in bind, which looks up every child by id beneath the root in a fixed
 * order. bind builds the holder only when all sixteen are present. Screens fill the public fields
 * and place the tree with getRoot.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.view.newshop.StepDividerView;
import com.jd.jm.workbench.floor.view.newshop.StepTitleView;
import com.jm.ui.indicator.JmIndicator;
import com.jm.ui.view.JDTextView;

public final class FloorNewshopthreestepLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout tabLayout;

  /**
   * Looked up by the id viewPager; it is a separate pager from stepPager, and the two are told
   * apart only by their ids.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewPager2 stepPager;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final JDTextView actionText;

  @NonNull
  public final JmIndicator indicator;

  /**
   * The two dividers share a type and differ only by id (first_divider, second_divider); the same
   * holds for the three step titles.
   */
  @NonNull
  public final StepDividerView firstDivider;

  @NonNull
  public final StepDividerView secondDivider;

  @NonNull
  public final StepTitleView firstStepTitle;

  @NonNull
  public final StepTitleView secondStepTitle;

  @NonNull
  public final StepTitleView thirdStepTitle;

  @NonNull
  public final TextView noteText;

  /**
   * Several parameters share a type: two ViewPager2, two StepDividerView, three StepTitleView,
   * three TextView and two ConstraintLayout. Swapping arguments of the same type would still
   * compile but would bind the wrong views, so the order must match the call in bind.
   */
  private FloorNewshopthreestepLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 stepPager, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView subtitleText,
      @NonNull JDTextView actionText, @NonNull JmIndicator indicator,
      @NonNull StepDividerView firstDivider, @NonNull StepDividerView secondDivider,
      @NonNull StepTitleView firstStepTitle, @NonNull StepTitleView secondStepTitle,
      @NonNull StepTitleView thirdStepTitle, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.stepPager = stepPager;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.indicator = indicator;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.firstStepTitle = firstStepTitle;
    this.secondStepTitle = secondStepTitle;
    this.thirdStepTitle = thirdStepTitle;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorNewshopthreestepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params derived from its layout_ attributes;
    // the caller provides them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorNewshopthreestepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params. Attaching inside inflate would return the
    // parent rather than the layout root that bind casts and searches.
    View root = inflater.inflate(R.layout.floor_newshopthreestep_layout, parent, false);
    // parent must not be null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorNewshopthreestepLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_text;
      // findChildViewById searches the root's descendants only. A child with this id but a type
      // other than TextView throws ClassCastException at the assignment, bypassing the
      // missing-view path.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.container_layout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The ids viewPager, stepPager and recyclerView use a different spelling style from the
      // other ids here, so renaming layout ids means checking each lookup by its exact name.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.stepPager;
      ViewPager2 stepPager = ViewBindings.findChildViewById(rootView, id);
      if (stepPager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      JDTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.indicator;
      // JmIndicator comes from the shared UI library, so the layout must declare that exact class
      // or a subclass of it for the typed assignment to succeed.
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.first_divider;
      StepDividerView firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.second_divider;
      StepDividerView secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.first_step_title;
      // The three step titles are checked in order first, second, third, so a layout missing both
      // second_step_title and third_step_title reports only the second.
      StepTitleView firstStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstStepTitle == null) {
        break missingId;
      }

      id = R.id.second_step_title;
      StepTitleView secondStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondStepTitle == null) {
        break missingId;
      }

      id = R.id.third_step_title;
      StepTitleView thirdStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepTitle == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // All sixteen lookups returned views; the cast requires the layout's root element to be a
      // ConstraintLayout.
      return new FloorNewshopthreestepLayoutBinding((ConstraintLayout) rootView, titleText,
          containerLayout, tabLayout, viewPager, stepPager, recyclerView, footerLayout, subtitleText,
          actionText, indicator, firstDivider, secondDivider, firstStepTitle, secondStepTitle,
          thirdStepTitle, noteText);
    }
    // Example: if everything up to footer_layout is present but subtitle_text is absent, id holds
    // R.id.subtitle_text at the break. The message then names that entry, and the remaining eight
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
