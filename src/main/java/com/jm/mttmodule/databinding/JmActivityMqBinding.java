/*
 * Wraps one inflated layout whose root is a LinearLayout and keeps direct references to its
 * nineteen required child views: header, body and footer areas, images, text fields, the tab strip
 * and the pager. Both inflate overloads end in bind. bind looks up every child id in a fixed order
 * and calls the private constructor only after all of them are found. If any view is absent,
 * binding stops with a NullPointerException that names the first missing id, so a half-filled
 * binding never reaches a caller. getRoot returns the same view that every lookup searched under.
 */
package com.jm.mttmodule.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.jd.jmworkstation.view.TabLayout;
import com.obdanor.theme.widget.ThemeImageView;

public final class JmActivityMqBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView sendImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ThemeImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this constructor, and only once every lookup has returned non-null, so each
   * field is non-null by construction. The constructor just stores the references it is given.
   */
  private JmActivityMqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout actionLayout, @NonNull RelativeLayout emptyLayout,
      @NonNull LinearLayout listLayout, @NonNull LinearLayout inputLayout,
      @NonNull ImageView sendImage, @NonNull TextView titleText,
      @NonNull ConstraintLayout tabContainer, @NonNull TabLayout tabLayout,
      @NonNull ThemeImageView avatarImage, @NonNull TextView nameText, @NonNull TextView timeText,
      @NonNull TextView contentText, @NonNull TextView countText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.actionLayout = actionLayout;
    this.emptyLayout = emptyLayout;
    this.listLayout = listLayout;
    this.inputLayout = inputLayout;
    this.sendImage = sendImage;
    this.titleText = titleText;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.countText = countText;
    this.viewPager = viewPager;
  }

  /**
   * Implements the ViewBinding contract with a covariant return type, so LinearLayout methods can
   * be called on the result directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root, so the root element's
   * layout_ attributes are dropped. Use the three-argument form when they matter.
   */
  @NonNull
  public static JmActivityMqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmActivityMqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent. The parent is still passed so the root gets layout params that suit it.
    // Attaching, when asked for, is done by hand on the next lines, which keeps bind working on
    // the right view.
    View root = inflater.inflate(2131494400, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. rootView must really be a LinearLayout: the cast
   * happens only at construction, after all nineteen lookups have succeeded.
   */
  @NonNull
  public static JmActivityMqBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after the block can still read the id
    // that was being looked up when the break happened.
    int id;
    // Every miss breaks out of this block, and a successful run leaves only by the return
    // statement. Reaching the code after the block therefore always means a view was missing.
    missingId: {
      id = 2131296608;
      // findChildViewById searches below rootView and returns null when nothing has this id. Its
      // generic result is cast to the variable's type, so a view of another class carrying this id
      // throws ClassCastException instead of returning null.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If both this body layout and
      // sendImage were absent, the error would name only this id.
      id = 2131297540;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131298362;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131299217;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131299339;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131300739;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131301080;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131301127;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131301141;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131301593;
      ImageView sendImage = ViewBindings.findChildViewById(rootView, id);
      if (sendImage == null) {
        break missingId;
      }

      id = 2131302912;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302923;
      ConstraintLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2131303414;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The same id value is looked up for avatarImage in JmGrowthComposeMainBinding and
      // JmGrowthMainBinding as well. Each of those layouts must keep a ThemeImageView under it.
      id = 2131303552;
      ThemeImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131304260;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304285;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304362;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131304819;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131305250;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nineteen children were found. The root cast is the last check that
      // can fail.
      return new JmActivityMqBinding((LinearLayout) rootView, headerLayout, bodyLayout, footerLayout,
          backImage, closeImage, actionLayout, emptyLayout, listLayout, inputLayout, sendImage,
          titleText, tabContainer, tabLayout, avatarImage, nameText, timeText, contentText,
          countText, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers of both bind and inflate either get
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
