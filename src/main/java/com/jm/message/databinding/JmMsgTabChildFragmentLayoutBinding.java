/*
 * Binds a LinearLayout-rooted layout that holds two JmIconTextButton views, a JmMsgWarnBar, a
 * TabLayout and a NoScrollViewPager, together with grouping layouts and a title. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up the ten children in field
 * order and either returns a binding with all of them set or throws naming the first missing id.
 * The fields are final, so a binding keeps pointing at the views found at bind time.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.TabLayout;
import com.jm.message.view.JmMsgWarnBar;
import com.jm.message.widget.NoScrollViewPager;
import com.jm.ui.view.JmIconTextButton;

public final class JmMsgTabChildFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JmIconTextButton firstButton;

  @NonNull
  public final JmIconTextButton secondButton;

  /**
   * A project view type. The lookup only finds it, and its own setup is not done here.
   */
  @NonNull
  public final JmMsgWarnBar warnBar;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * bind only finds tabLayout and viewPager. No adapter is set and no link between them is made in
   * this class.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Called only from bind once all ten lookups have succeeded, so no argument is null.
   */
  private JmMsgTabChildFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JmIconTextButton firstButton, @NonNull JmIconTextButton secondButton,
      @NonNull JmMsgWarnBar warnBar, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout bottomLayout,
      @NonNull TabLayout tabLayout, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.warnBar = warnBar;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
    this.bottomLayout = bottomLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMsgTabChildFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree with no parent, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMsgTabChildFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params while still returning the layout root.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131494477, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMsgTabChildFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its id.
    int id;
    missingId: {
      // Lookups start with the children, and the root is cast only when the binding is built.
      id = 2131300583;
      JmIconTextButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131300584;
      JmIconTextButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131300595;
      JmMsgWarnBar warnBar = ViewBindings.findChildViewById(rootView, id);
      if (warnBar == null) {
        break missingId;
      }

      // firstLayout uses the id that JmMsgStatusbarLayoutBinding binds as rightLayout. Names
      // differ per binding, so the id alone decides which view is found.
      id = 2131301137;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131301171;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131302424;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131302605;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131302620;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131303372;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131305227;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every lookup. A root of the wrong type therefore gets
      // past all ten checks and fails only here.
      return new JmMsgTabChildFragmentLayoutBinding((LinearLayout) rootView, firstButton,
          secondButton, warnBar, firstLayout, secondLayout, titleText, contentContainer,
          bottomLayout, tabLayout, viewPager);
    }
    // id still holds the value of the lookup that returned null, so the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
