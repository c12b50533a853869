/*
 * Binds the opportunity center floor layout, whose root is a LinearLayout, to a holder with typed
 * references to fifteen children. These include dividers, a header and a content area, an icon,
 * left and right columns, two text views with two lists, a title, a subtitle and a ViewFlipper.
 * The inflate overloads build the tree and pass it to bind, which resolves each child by id under
 * the root in a fixed order. bind builds the holder only when all fifteen are found, and throws on
 * the first absent id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorOpportunityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View reference, so any view type declared in the layout under top_divider is accepted;
   * the same applies to bottomDivider and footerDivider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * Looked up by the id title, not title_text, and subtitleText by opportunity_subtitle_text, so
   * field names do not track their ids.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Same-typed parameters are easy to swap without a compile error: three View, two
   * ConstraintLayout, two LinearLayout, two AppCompatTextView, two RecyclerView and two TextView.
   * Their order must match the call in bind.
   */
  private FloorOpportunityCenterBinding(@NonNull LinearLayout rootView, @NonNull View topDivider,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull View bottomDivider, @NonNull ImageView iconImage, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull RecyclerView firstList,
      @NonNull RecyclerView secondList, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View footerDivider, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.bottomDivider = bottomDivider;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstList = firstList;
    this.secondList = secondList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerDivider = footerDivider;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorOpportunityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so the code that later adds the root
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorOpportunityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the LinearLayout root rather than the parent;
    // the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.floor_opportunity_center, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorOpportunityCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.top_divider;
      // The search covers the root's descendants only. Because the target type is View, this
      // lookup fails only on absence, whereas typed lookups below can also throw
      // ClassCastException on a type mismatch.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.title;
      // A view with id title that is not a TextView throws ClassCastException here rather than
      // being reported as missing.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.opportunity_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.flipper;
      // ViewFlipper is the last check, so it is reported only when all fourteen earlier children
      // exist.
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups succeeded; the cast requires the root element
      // to be a LinearLayout.
      return new FloorOpportunityCenterBinding((LinearLayout) rootView, topDivider, headerLayout,
          contentLayout, bottomDivider, iconImage, leftLayout, rightLayout, firstText, secondText,
          firstList, secondList, titleText, subtitleText, footerDivider, flipper);
    }
    // Example: if first_list is found but second_list is absent, id holds R.id.second_list. The
    // exception names that entry, and title through flipper are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
