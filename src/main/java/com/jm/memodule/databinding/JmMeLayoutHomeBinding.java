/*
 * Holds typed references to the child views of one home-screen layout whose root is a
 * RelativeLayout, so callers reach each widget through a field instead of repeated id lookups.
 * Callers either inflate the layout through one of the two inflate methods, or hand an existing
 * root to bind; both paths end in bind. Bind looks up every required child by id, stops at the
 * first one it cannot find, and only then calls the private constructor. Because of that order, a
 * constructed instance has every field pointing at a view inside the tree returned by getRoot, and
 * nothing changes after construction.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;
import com.obdanor.theme.widget.ThemeImageView;

/**
 * Meets the ViewBinding contract through getRoot; every field is final and assigned exactly once,
 * in the private constructor.
 */
public final class JmMeLayoutHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind passes the same object here and to
   * rootLayout, so the two always refer to one instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first two lookups in bind, so if either is absent that name is reported even before the
   * root's type is checked by the cast that follows them.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it duplicates rootView
   * under a public name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
   * views it references in the layout, so toggling this one field can show or hide several widgets
   * together.
   */
  @NonNull
  public final Group group;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are positioned against;
   * moving one through its field, for example with setGuidelinePercent, shifts every view
   * constrained to it.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView1;

  /**
   * Declared with its own class rather than ImageView, so the view under its id must be that class
   * or a subclass, or bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ThemeImageView themeImageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Both rating bars are AppCompatRatingBar, so the layout must declare that class (or a subclass)
   * under these ids; a plain RatingBar would fail the cast in bind.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar1;

  @NonNull
  public final AppCompatRatingBar ratingBar2;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final RelativeLayout relativeLayout8;

  @NonNull
  public final RelativeLayout relativeLayout9;

  @NonNull
  public final RelativeLayout relativeLayout10;

  @NonNull
  public final RelativeLayout relativeLayout11;

  @NonNull
  public final ImageView imageView15;

  /**
   * Typed as plain View, so any widget under its id satisfies the lookup; this is the only field
   * with no type requirement beyond being a view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final RelativeLayout relativeLayout12;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  /**
   * Like themeImageView, these three fields carry a custom TextView subclass, and the views under
   * their ids must be of that class for bind to succeed.
   */
  @NonNull
  public final JDZhengHeiRegularTextView zhengHeiTextView1;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final JDZhengHeiRegularTextView zhengHeiTextView2;

  @NonNull
  public final JDZhengHeiRegularTextView zhengHeiTextView3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  /**
   * Last field and last lookup in bind; a layout missing several views reports whichever comes
   * earliest in bind's order, not this one.
   */
  @NonNull
  public final ConstraintLayout constraintLayout9;

  private JmMeLayoutHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RelativeLayout rootLayout, @NonNull Group group, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imageView1, @NonNull ThemeImageView themeImageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textView1,
      @NonNull RelativeLayout relativeLayout1, @NonNull AppCompatRatingBar ratingBar1,
      @NonNull AppCompatRatingBar ratingBar2, @NonNull ImageView imageView14,
      @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
      @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8,
      @NonNull RelativeLayout relativeLayout9, @NonNull RelativeLayout relativeLayout10,
      @NonNull RelativeLayout relativeLayout11, @NonNull ImageView imageView15,
      @NonNull View view, @NonNull RelativeLayout relativeLayout12, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull JDZhengHeiRegularTextView zhengHeiTextView1,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull JDZhengHeiRegularTextView zhengHeiTextView2,
      @NonNull JDZhengHeiRegularTextView zhengHeiTextView3, @NonNull LinearLayout linearLayout4,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9) {
    // Plain reference assignments with no checks or copies, following the parameter order exactly;
    // many parameters share a type, so swapping two TextView arguments here or in bind's call
    // would compile and silently bind the wrong widgets.
    this.rootView = rootView;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.rootLayout = rootLayout;
    this.group = group;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView1 = imageView1;
    this.themeImageView = themeImageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.constraintLayout3 = constraintLayout3;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textView1 = textView1;
    this.relativeLayout1 = relativeLayout1;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.imageView14 = imageView14;
    this.textView2 = textView2;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.relativeLayout6 = relativeLayout6;
    this.relativeLayout7 = relativeLayout7;
    this.relativeLayout8 = relativeLayout8;
    this.relativeLayout9 = relativeLayout9;
    this.relativeLayout10 = relativeLayout10;
    this.relativeLayout11 = relativeLayout11;
    this.imageView15 = imageView15;
    this.view = view;
    this.relativeLayout12 = relativeLayout12;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.zhengHeiTextView1 = zhengHeiTextView1;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.zhengHeiTextView2 = zhengHeiTextView2;
    this.zhengHeiTextView3 = zhengHeiTextView3;
    this.linearLayout4 = linearLayout4;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost RelativeLayout of the inflated tree, the same object as rootLayout;
    // this is the view a caller adds to a window or returns from a fragment.
    return rootView;
  }

  @NonNull
  public static JmMeLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; with no container to build layout parameters from,
    // the root's layout_ attributes are not turned into LayoutParams until the view is later added
    // to some parent.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since addView is called on
   * it directly.
   */
  @NonNull
  public static JmMeLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when the caller asked for it: with true,
    // LayoutInflater returns the parent rather than the new root, and bind needs the root itself;
    // the parent still supplies matching LayoutParams.
    View root = inflater.inflate(2131494146, parent, false);
    // Attaching happens by hand after inflation so the returned root stays the layout's own
    // RelativeLayout; with attachToParent false the caller must add the view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id throws from bind right
    // after inflation.
    return bind(root);
  }

  /**
   * Can also be used on a root inflated elsewhere; it must be a RelativeLayout containing every id
   * looked up below, or this throws.
   */
  @NonNull
  public static JmMeLayoutHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for failures: each null check breaks out to the
    // throw after the block, and only a run with no break reaches the return inside it.
    missingId: {
      id = 2131297235;
      // findChildViewById searches below rootView and returns null when nothing there carries the
      // id; its generic result is cast to the declared local type, so a view of the wrong class
      // throws ClassCastException here rather than breaking out.
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131297243;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // Cast without a check; a root that is not a RelativeLayout throws ClassCastException at
      // this point, after the two constraint layouts above were already found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = 2131298150;
      // Found the same way as ordinary widgets even though a Group draws nothing; if the layout
      // omits it, binding fails like any other missing view.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2131298198;
      // The four guidelines are looked up one by one; removing any of them from the layout makes
      // bind throw, even if no code uses that field.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = 2131298199;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = 2131298200;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = 2131298201;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = 2131298223;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131298677;
      // Assigned straight to the custom type; a plain ImageView under this id would fail the cast
      // here instead of being reported as missing.
      ThemeImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) {
        break missingId;
      }

      id = 2131298748;
      // From here the lookups run in ascending id order, and the first null decides the reported
      // name: if imageView3 and textView5 were both missing, only imageView3's name appears in the
      // exception.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131298762;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131298777;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131298778;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = 2131298801;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = 2131298835;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = 2131298869;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = 2131298902;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = 2131298949;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = 2131298950;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = 2131298951;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131298954;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = 2131298955;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = 2131300160;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131300399;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131300425;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131300472;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131301087;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131301360;
      // The two rating bars are looked up separately, so each id must exist on its own; sharing
      // one id would bind the same widget to whichever lookup finds it.
      AppCompatRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = 2131301362;
      AppCompatRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = 2131301407;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = 2131301441;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131301465;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131301466;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131301467;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131301468;
      RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = 2131301483;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = 2131301484;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = 2131301494;
      RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = 2131301495;
      RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = 2131301497;
      RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      id = 2131301613;
      RelativeLayout relativeLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout11 == null) {
        break missingId;
      }

      id = 2131301933;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = 2131301984;
      // The local is a plain View, so this check can fail only when the id is absent, never on
      // type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131302460;
      RelativeLayout relativeLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout12 == null) {
        break missingId;
      }

      id = 2131302849;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131302850;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131302915;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131302916;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131303114;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131303115;
      // Interleaved with ordinary TextView lookups in id order; the ordering here is independent
      // of the field declaration order above.
      JDZhengHeiRegularTextView zhengHeiTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (zhengHeiTextView1 == null) {
        break missingId;
      }

      id = 2131303202;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131303203;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131303204;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131303205;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131303206;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131303306;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131303307;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131303308;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131303309;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131303310;
      JDZhengHeiRegularTextView zhengHeiTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (zhengHeiTextView2 == null) {
        break missingId;
      }

      id = 2131303311;
      JDZhengHeiRegularTextView zhengHeiTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (zhengHeiTextView3 == null) {
        break missingId;
      }

      id = 2131303419;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131303439;
      // The trailing constraint layouts are checked last, so their absence is reported only when
      // every earlier view was found.
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131303440;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131303441;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = 2131303442;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = 2131303603;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = 2131303604;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootLayout is passed twice, once as the private
      // rootView and once as the public rootLayout, and the argument order must match the
      // constructor's parameter order.
      return new JmMeLayoutHomeBinding(rootLayout, constraintLayout1, constraintLayout2,
          rootLayout, group, guideline1, guideline2, guideline3, guideline4, imageView1,
          themeImageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
          imageView8, imageView9, imageView10, imageView11, constraintLayout3, imageView12,
          imageView13, linearLayout1, linearLayout2, linearLayout3, textView1, relativeLayout1,
          ratingBar1, ratingBar2, imageView14, textView2, relativeLayout2, relativeLayout3,
          relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8,
          relativeLayout9, relativeLayout10, relativeLayout11, imageView15, view,
          relativeLayout12, textView3, textView4, textView5, textView6, textView7,
          zhengHeiTextView1, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16, zhengHeiTextView2, zhengHeiTextView3, linearLayout4,
          constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7,
          constraintLayout8, constraintLayout9);
    }
    // id still holds the value set just before the failed lookup, because each step writes id
    // before searching; getResourceName turns it into the package:type/entry form, and it throws
    // Resources.NotFoundException instead if the id has no entry in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this class; nothing partial is returned, so a caller
    // either gets a fully bound instance or this exception with the first missing id's name
    // appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
