/*
 * Holds typed references to every view of a multi-step layout and builds them all in one pass.
 * inflate creates the layout's root, adds it to a parent if asked, and hands it to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one that is absent,
 * throwing an error that names it. When every lookup succeeds, the private constructor stores the
 * views in public final fields, so callers read them straight off the binding. getRoot returns the
 * same ConstraintLayout object that rootLayout holds.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.floor.view.newshop.StepDividerViewNew;
import com.jd.jm.workbench.floor.view.newshop.StepTitleViewNew;
import com.jm.ui.view.JDZhengHeiRegularTextView;

/**
 * Every field is final and set only in the private constructor, so an instance can only come from
 * bind or one of the inflate methods.
 */
public final class LayoutNewmerchantstepsviewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value returned by getRoot; bind fills it with the same cast
   * object it also stores in rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStep1;

  /**
   * The only RelativeLayout in the binding; bind checks it second, right after layoutStep1, so its
   * id is the one reported if the first container exists but this one does not.
   */
  @NonNull
  public final RelativeLayout stepRelativeLayout;

  @NonNull
  public final ConstraintLayout layoutStep2;

  @NonNull
  public final ConstraintLayout layoutStep3;

  @NonNull
  public final ConstraintLayout layoutStep4;

  @NonNull
  public final ConstraintLayout layoutStep5;

  /**
   * Seven icon views, looked up in order from iconStep1 to iconStep7; if any one is missing, bind
   * reports its id and builds no binding at all.
   */
  @NonNull
  public final ImageView iconStep1;

  @NonNull
  public final ImageView iconStep2;

  @NonNull
  public final ImageView iconStep3;

  @NonNull
  public final ImageView iconStep4;

  @NonNull
  public final ImageView iconStep5;

  @NonNull
  public final ImageView iconStep6;

  @NonNull
  public final ImageView iconStep7;

  /**
   * The four dividers use the custom StepDividerViewNew type, so the view found at each id must be
   * that class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final StepDividerViewNew dividerStep1;

  @NonNull
  public final StepDividerViewNew dividerStep2;

  @NonNull
  public final StepDividerViewNew dividerStep3;

  @NonNull
  public final StepDividerViewNew dividerStep4;

  /**
   * Typed as plain View, so any view class at its id satisfies bind.
   */
  @NonNull
  public final View bottomDivider;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The three step titles use the custom StepTitleViewNew type and are checked by bind in order
   * titleStep1 to titleStep3.
   */
  @NonNull
  public final StepTitleViewNew titleStep1;

  @NonNull
  public final StepTitleViewNew titleStep2;

  @NonNull
  public final StepTitleViewNew titleStep3;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView textPrimary1;

  /**
   * The bold text fields need the more specific text view subtype at their ids, while fields typed
   * TextView accept any TextView.
   */
  @NonNull
  public final JDZhengHeiRegularTextView textBold1;

  @NonNull
  public final TextView textPrimary2;

  @NonNull
  public final JDZhengHeiRegularTextView textBold2;

  @NonNull
  public final TextView textPrimary3;

  @NonNull
  public final TextView textPrimary4;

  @NonNull
  public final TextView textMeta1;

  @NonNull
  public final JDZhengHeiRegularTextView textBold3;

  @NonNull
  public final TextView textMeta2;

  @NonNull
  public final TextView textMeta3;

  @NonNull
  public final TextView textMeta4;

  @NonNull
  public final TextView textMeta5;

  @NonNull
  public final JDZhengHeiRegularTextView textBold4;

  /**
   * The one LinearLayout in the binding, checked near the end of bind just before arrowIcon and
   * separatorView.
   */
  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Last view bind looks up, so its absence is reported only after every earlier lookup has
   * passed.
   */
  @NonNull
  public final View separatorView;

  /**
   * Private so that every instance goes through bind, which ensures no argument is null. The
   * parameter order must match the call at the end of bind position for position: many
   * neighbouring parameters share a type, so swapping two would still compile but put views in the
   * wrong fields.
   */
  private LayoutNewmerchantstepsviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStep1, @NonNull RelativeLayout stepRelativeLayout,
      @NonNull ConstraintLayout layoutStep2, @NonNull ConstraintLayout layoutStep3,
      @NonNull ConstraintLayout layoutStep4, @NonNull ConstraintLayout layoutStep5,
      @NonNull ImageView iconStep1, @NonNull ImageView iconStep2, @NonNull ImageView iconStep3,
      @NonNull ImageView iconStep4, @NonNull ImageView iconStep5, @NonNull ImageView iconStep6,
      @NonNull ImageView iconStep7, @NonNull StepDividerViewNew dividerStep1,
      @NonNull StepDividerViewNew dividerStep2, @NonNull StepDividerViewNew dividerStep3,
      @NonNull StepDividerViewNew dividerStep4, @NonNull View bottomDivider,
      @NonNull ConstraintLayout rootLayout, @NonNull StepTitleViewNew titleStep1,
      @NonNull StepTitleViewNew titleStep2, @NonNull StepTitleViewNew titleStep3,
      @NonNull ConstraintLayout topLayout, @NonNull TextView textPrimary1,
      @NonNull JDZhengHeiRegularTextView textBold1, @NonNull TextView textPrimary2,
      @NonNull JDZhengHeiRegularTextView textBold2, @NonNull TextView textPrimary3,
      @NonNull TextView textPrimary4, @NonNull TextView textMeta1,
      @NonNull JDZhengHeiRegularTextView textBold3, @NonNull TextView textMeta2,
      @NonNull TextView textMeta3, @NonNull TextView textMeta4, @NonNull TextView textMeta5,
      @NonNull JDZhengHeiRegularTextView textBold4, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView arrowIcon, @NonNull View separatorView) {
    this.rootView = rootView;
    this.layoutStep1 = layoutStep1;
    this.stepRelativeLayout = stepRelativeLayout;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.layoutStep5 = layoutStep5;
    this.iconStep1 = iconStep1;
    this.iconStep2 = iconStep2;
    this.iconStep3 = iconStep3;
    this.iconStep4 = iconStep4;
    this.iconStep5 = iconStep5;
    this.iconStep6 = iconStep6;
    this.iconStep7 = iconStep7;
    this.dividerStep1 = dividerStep1;
    this.dividerStep2 = dividerStep2;
    this.dividerStep3 = dividerStep3;
    this.dividerStep4 = dividerStep4;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.titleStep1 = titleStep1;
    this.titleStep2 = titleStep2;
    this.titleStep3 = titleStep3;
    this.topLayout = topLayout;
    this.textPrimary1 = textPrimary1;
    this.textBold1 = textBold1;
    this.textPrimary2 = textPrimary2;
    this.textBold2 = textBold2;
    this.textPrimary3 = textPrimary3;
    this.textPrimary4 = textPrimary4;
    this.textMeta1 = textMeta1;
    this.textBold3 = textBold3;
    this.textMeta2 = textMeta2;
    this.textMeta3 = textMeta3;
    this.textMeta4 = textMeta4;
    this.textMeta5 = textMeta5;
    this.textBold4 = textBold4;
    this.actionsLayout = actionsLayout;
    this.arrowIcon = arrowIcon;
    this.separatorView = separatorView;
  }

  /**
   * Returns the view the binding was built from, narrowed to ConstraintLayout; a covariant return
   * type is allowed because the interface declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. With a null parent, the root's layout
   * params from the layout file have no parent to be built against.
   */
  @NonNull
  public static LayoutNewmerchantstepsviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static LayoutNewmerchantstepsviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent, when given, only supplies layout
    // params for the root, and the addView below does the attaching, so bind receives the inflated
    // root and not the parent.
    View root = inflater.inflate(2131494687, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root inflated elsewhere. It throws NullPointerException naming the
   * first missing view, and ClassCastException if the root is not a ConstraintLayout or if a found
   * view has a different type than its field.
   */
  @NonNull
  public static LayoutNewmerchantstepsviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each break jumps past the return to the throw below the block. A full success returns from
    // inside the block, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookup order matters only for error reporting: the first absent view in this sequence is
      // the one named in the exception.
      id = 2131297409;
      ConstraintLayout layoutStep1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = 2131297416;
      RelativeLayout stepRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepRelativeLayout == null) {
        break missingId;
      }

      id = 2131297420;
      ConstraintLayout layoutStep2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep2 == null) {
        break missingId;
      }

      id = 2131297425;
      ConstraintLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = 2131297426;
      ConstraintLayout layoutStep4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep4 == null) {
        break missingId;
      }

      id = 2131297432;
      ConstraintLayout layoutStep5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep5 == null) {
        break missingId;
      }

      id = 2131298629;
      ImageView iconStep1 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep1 == null) {
        break missingId;
      }

      id = 2131298632;
      ImageView iconStep2 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep2 == null) {
        break missingId;
      }

      id = 2131298633;
      ImageView iconStep3 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep3 == null) {
        break missingId;
      }

      id = 2131299396;
      ImageView iconStep4 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep4 == null) {
        break missingId;
      }

      id = 2131299428;
      ImageView iconStep5 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep5 == null) {
        break missingId;
      }

      id = 2131302541;
      ImageView iconStep6 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep6 == null) {
        break missingId;
      }

      id = 2131302542;
      ImageView iconStep7 = ViewBindings.findChildViewById(rootView, id);
      if (iconStep7 == null) {
        break missingId;
      }

      id = 2131302839;
      StepDividerViewNew dividerStep1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerStep1 == null) {
        break missingId;
      }

      id = 2131302840;
      StepDividerViewNew dividerStep2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerStep2 == null) {
        break missingId;
      }

      id = 2131302841;
      StepDividerViewNew dividerStep3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerStep3 == null) {
        break missingId;
      }

      id = 2131302842;
      StepDividerViewNew dividerStep4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerStep4 == null) {
        break missingId;
      }

      id = 2131303052;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This cast sits among the lookups but cannot break out of the block. A root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error, and
      // only after the lookups above have passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131303309;
      StepTitleViewNew titleStep1 = ViewBindings.findChildViewById(rootView, id);
      if (titleStep1 == null) {
        break missingId;
      }

      id = 2131303310;
      StepTitleViewNew titleStep2 = ViewBindings.findChildViewById(rootView, id);
      if (titleStep2 == null) {
        break missingId;
      }

      id = 2131303311;
      StepTitleViewNew titleStep3 = ViewBindings.findChildViewById(rootView, id);
      if (titleStep3 == null) {
        break missingId;
      }

      id = 2131303573;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131304392;
      TextView textPrimary1 = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary1 == null) {
        break missingId;
      }

      id = 2131304393;
      JDZhengHeiRegularTextView textBold1 = ViewBindings.findChildViewById(rootView, id);
      if (textBold1 == null) {
        break missingId;
      }

      id = 2131304394;
      TextView textPrimary2 = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary2 == null) {
        break missingId;
      }

      id = 2131304395;
      JDZhengHeiRegularTextView textBold2 = ViewBindings.findChildViewById(rootView, id);
      if (textBold2 == null) {
        break missingId;
      }

      id = 2131304396;
      TextView textPrimary3 = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary3 == null) {
        break missingId;
      }

      id = 2131304397;
      TextView textPrimary4 = ViewBindings.findChildViewById(rootView, id);
      if (textPrimary4 == null) {
        break missingId;
      }

      id = 2131304561;
      TextView textMeta1 = ViewBindings.findChildViewById(rootView, id);
      if (textMeta1 == null) {
        break missingId;
      }

      id = 2131304563;
      JDZhengHeiRegularTextView textBold3 = ViewBindings.findChildViewById(rootView, id);
      if (textBold3 == null) {
        break missingId;
      }

      id = 2131304566;
      TextView textMeta2 = ViewBindings.findChildViewById(rootView, id);
      if (textMeta2 == null) {
        break missingId;
      }

      id = 2131304567;
      TextView textMeta3 = ViewBindings.findChildViewById(rootView, id);
      if (textMeta3 == null) {
        break missingId;
      }

      id = 2131304568;
      TextView textMeta4 = ViewBindings.findChildViewById(rootView, id);
      if (textMeta4 == null) {
        break missingId;
      }

      id = 2131304569;
      TextView textMeta5 = ViewBindings.findChildViewById(rootView, id);
      if (textMeta5 == null) {
        break missingId;
      }

      id = 2131304570;
      JDZhengHeiRegularTextView textBold4 = ViewBindings.findChildViewById(rootView, id);
      if (textBold4 == null) {
        break missingId;
      }

      id = 2131304571;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = 2131304854;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131305174;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // rootLayout is passed twice, once as the constructor's rootView and once for the rootLayout
      // field, so the two fields alias the same object.
      return new LayoutNewmerchantstepsviewBinding(rootLayout, layoutStep1, stepRelativeLayout,
          layoutStep2, layoutStep3, layoutStep4, layoutStep5, iconStep1, iconStep2, iconStep3,
          iconStep4, iconStep5, iconStep6, iconStep7, dividerStep1, dividerStep2, dividerStep3,
          dividerStep4, bottomDivider, rootLayout, titleStep1, titleStep2, titleStep3, topLayout,
          textPrimary1, textBold1, textPrimary2, textBold2, textPrimary3, textPrimary4, textMeta1,
          textBold3, textMeta2, textMeta3, textMeta4, textMeta5, textBold4, actionsLayout,
          arrowIcon, separatorView);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. For example, if
    // layoutStep2 is absent, id was last set at the third lookup and never overwritten.
    // getResourceName turns that id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
