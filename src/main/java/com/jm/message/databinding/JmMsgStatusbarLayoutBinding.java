/*
 * Gives typed access to a FrameLayout-rooted layout with fourteen required children: an icon, two
 * JmIconTextButton views, four LinearLayout and two RelativeLayout groups, and five text views.
 * inflate builds the view tree and hands it to bind. bind can also be used on its own, on a view
 * already inflated from this layout. Lookups run in field order, and the first null aborts
 * construction with a NullPointerException naming that id, so a returned binding has every field
 * set.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JmIconTextButton;

public final class JmMsgStatusbarLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * The generic lookup result is assigned without an explicit check. A view of another class under
   * this id fails with ClassCastException inside bind, not with the missing-view message.
   */
  @NonNull
  public final JmIconTextButton leftButton;

  @NonNull
  public final JmIconTextButton rightButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Parameter order must match the call at the end of bind. Swapping two arguments of the same
   * type compiles and silently assigns the wrong views to the fields.
   */
  private JmMsgStatusbarLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconImage, @NonNull JmIconTextButton leftButton,
      @NonNull JmIconTextButton rightButton, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout leftContainer, @NonNull RelativeLayout rightContainer,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout extraLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.bottomLayout = bottomLayout;
    this.extraLayout = extraLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMsgStatusbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMsgStatusbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added by hand so the method returns the
    // layout root rather than parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131494476, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMsgStatusbarLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its id.
    int id;
    missingId: {
      // Each lookup searches below rootView, so the same id can be bound by other layouts without
      // clashing.
      id = 2131299314;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The ids 2131300583 and 2131300584 for leftButton and rightButton are also looked up in
      // JmMsgTabChildFragmentLayoutBinding. That does not clash, because each lookup searches only
      // under its own root.
      id = 2131300583;
      JmIconTextButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = 2131300584;
      JmIconTextButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = 2131301128;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131301137;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // titleText, rightContainer and bottomLayout share their ids with fields in the tab child
      // binding. The id, not the field name, decides which view is found.
      id = 2131302424;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302573;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = 2131302605;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = 2131302620;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131302646;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131304307;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131304311;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131304481;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131304694;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step. A root of another type passes every child lookup
      // and then fails with ClassCastException.
      return new JmMsgStatusbarLayoutBinding((FrameLayout) rootView, iconImage, leftButton,
          rightButton, leftLayout, rightLayout, titleText, leftContainer, rightContainer,
          bottomLayout, extraLayout, firstText, secondText, thirdText, fourthText);
    }
    // For example, if the first thirteen lookups succeed, id is 2131304694 here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
