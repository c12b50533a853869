/*
 * Gives typed access to the views of a layout whose root is a MotionLayout. inflate inflates the
 * layout resource and hands the root to bind. bind casts the root first, then looks up fourteen
 * required children by id in a fixed order. The first lookup that returns null throws a
 * NullPointerException naming that id's resource. Otherwise all views go to the private
 * constructor, which stores the root twice: once as rootView and once as the public motionLayout
 * field.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, so each public field refers to a view that was found under the
 * root.
 */
public final class IndexToolBarHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the type to MotionLayout.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * The same object as rootView, exposed as a public field so callers can reach the MotionLayout
   * directly.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageView searchImage;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ConstraintLayout bottomConstraint;

  @NonNull
  public final ConstraintLayout topConstraint;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper noticeFlipper;

  /**
   * Private, so bind is the only place that builds an instance, and only after every lookup has
   * succeeded.
   */
  private IndexToolBarHomeBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout motionLayout, @NonNull ImageView backImage,
      @NonNull ImageView menuImage, @NonNull ImageView messageImage,
      @NonNull ImageView searchImage, @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout leftLayout, @NonNull TextView countText,
      @NonNull LinearLayout rightLayout, @NonNull ConstraintLayout bottomConstraint,
      @NonNull ConstraintLayout topConstraint, @NonNull TextView noticeText,
      @NonNull TextView priceText, @NonNull TextView titleText,
      @NonNull ViewFlipper noticeFlipper) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.backImage = backImage;
    this.menuImage = menuImage;
    this.messageImage = messageImage;
    this.searchImage = searchImage;
    this.bannerLayout = bannerLayout;
    this.leftLayout = leftLayout;
    this.countText = countText;
    this.rightLayout = rightLayout;
    this.bottomConstraint = bottomConstraint;
    this.topConstraint = topConstraint;
    this.noticeText = noticeText;
    this.priceText = priceText;
    this.titleText = titleText;
    this.noticeFlipper = noticeFlipper;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexToolBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attaching: the caller has to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexToolBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which is then attached
    // separately below.
    View root = inflater.inflate(2131493773, parent, false);
    // Passing true with a null parent fails at addView, so callers attaching must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexToolBarHomeBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong class throws ClassCastException
    // before any child is checked.
    MotionLayout motionLayout = (MotionLayout) rootView;
    // Keeps the id being looked up, so the throw after a break can report which view was absent.
    int id;
    // A break from anywhere in this block skips the return and falls through to the exception.
    missingId: {
      id = 2131298282;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131298617;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = 2131298902;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      // Lookups run in statement order, not id order. Here 2131298643 is checked after 2131298902,
      // which decides which missing view is reported when several are absent.
      id = 2131298643;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = 2131300420;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131300423;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131300473;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131301846;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131301988;
      ConstraintLayout bottomConstraint = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraint == null) {
        break missingId;
      }

      id = 2131302001;
      ConstraintLayout topConstraint = ViewBindings.findChildViewById(rootView, id);
      if (topConstraint == null) {
        break missingId;
      }

      id = 2131302566;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = 2131302630;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131302632;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131303475;
      // The last lookup. Reaching the return means all fourteen children were found.
      ViewFlipper noticeFlipper = ViewBindings.findChildViewById(rootView, id);
      if (noticeFlipper == null) {
        break missingId;
      }

      // motionLayout is passed twice, filling both rootView and the public motionLayout field with
      // the root.
      return new IndexToolBarHomeBinding(motionLayout, motionLayout, backImage, menuImage,
          messageImage, searchImage, bannerLayout, leftLayout, countText, rightLayout,
          bottomConstraint, topConstraint, noticeText, priceText, titleText, noticeFlipper);
    }
    // Converts the failing id to its resource name. For example, a missing first view reports the
    // name for 2131298282.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers see the same exception type for any of the
    // fourteen missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
