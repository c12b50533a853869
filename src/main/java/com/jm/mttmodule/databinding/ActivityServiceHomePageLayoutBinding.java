/*
 * Binds a coordinator-layout screen that holds an app bar, a collapsing toolbar, tabs, a pager, a
 * scroll area, three images, a follow view, loading text and a nested empty-state binding. inflate
 * creates the tree and passes it to bind, which looks up each required descendant in a fixed
 * order. bind either builds the binding from all of them or throws, naming the first absent ID.
 * Every field is final and set once in the private constructor, so callers hold the views found at
 * bind time.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.ui.databinding.JmuiListviewemptyBinding;
import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class ActivityServiceHomePageLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a nested binding rather than a View; that binding's own bind resolves the children of
   * the included layout.
   */
  @NonNull
  public final JmuiListviewemptyBinding emptyView;

  @NonNull
  public final JMFollowView followView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final JMLoadingTextView loadingText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  private ActivityServiceHomePageLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout linearLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull JmuiListviewemptyBinding emptyView,
      @NonNull JMFollowView followView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull View placeholderView, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull JMLoadingTextView loadingText, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.linearLayout = linearLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.emptyView = emptyView;
    this.followView = followView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.placeholderView = placeholderView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.loadingText = loadingText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size layout params here; the root is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(2131492958, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceHomePageLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break to the shared error path. id keeps the value
    // assigned just before the failing lookup, so the error names that exact view. If every lookup
    // succeeds, the return inside the block ends the method and the throw below is never reached.
    missingId: {
      id = 2131296555;
      // findChildViewById infers its return type from the variable, so a view with this ID but a
      // different class fails with ClassCastException rather than taking the missing path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131296705;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297471;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131298038;
      // Fetched as a plain View because it goes to JmuiListviewemptyBinding.bind, which resolves
      // the included layout's own children and can fail on its own if they are absent.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      JmuiListviewemptyBinding binding_emptyView = JmuiListviewemptyBinding.bind(emptyView);

      id = 2131298338;
      JMFollowView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = 2131299125;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131299208;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131299465;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131300979;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // This ID and android.R.id.title below come from library R classes instead of numeric
      // literals, but they are looked up and checked the same way.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131303421;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = android.R.id.title;
      JMLoadingTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = 2131303743;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131304665;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131305255;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all children are found, so a wrong root
      // type shows up here and not before the child checks.
      return new ActivityServiceHomePageLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          linearLayout, collapsingToolbar, binding_emptyView, followView, firstImage, secondImage,
          thirdImage, placeholderView, scrollView, tabLayout, loadingText, toolbar, titleText,
          viewPager);
    }
    // getResourceName turns the recorded numeric ID into a readable name for the message; for
    // example, if the toolbar lookup breaks, id still holds the toolbar ID and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
