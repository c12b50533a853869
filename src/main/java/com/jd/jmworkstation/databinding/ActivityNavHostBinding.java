/*
 * Binds the navigation host layout, whose root view is itself a HomeTabLayout, to typed fields so
 * callers avoid repeated findViewById lookups. inflate builds the layout and hands it to bind.
 * bind resolves each required child by id, wraps the two nested tab layouts in their own binding
 * classes, and fails on the first child it cannot find. The resulting object only holds these
 * references; it adds no behaviour to the views.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.navigation.tab.HomeTabLayout;

@SuppressWarnings("all")
public final class ActivityNavHostBinding implements ViewBinding {
  @NonNull
  private final HomeTabLayout rootView;

  @NonNull
  public final ViewNavigationTabBinding navigationTab;

  @NonNull
  public final FrameLayout navigationTabSpaceParent;

  /**
   * This field and getRoot() refer to the same view object, because bind takes tabLayout from the
   * root instead of searching for it.
   */
  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final View tabSplit;

  /**
   * This stays a ViewStub until someone inflates it; after inflation the stub leaves the
   * hierarchy, and this field still points to the detached stub.
   */
  @NonNull
  public final ViewStub vsAgileErrorNavTab;

  /**
   * Bound through ViewNavigationExTabBinding, so a missing child inside that nested layout throws
   * from its own bind, not from this class.
   */
  @NonNull
  public final ViewNavigationExTabBinding xNavigationTab;

  private ActivityNavHostBinding(@NonNull HomeTabLayout rootView,
      @NonNull ViewNavigationTabBinding navigationTab,
      @NonNull FrameLayout navigationTabSpaceParent, @NonNull HomeTabLayout tabLayout,
      @NonNull View tabSplit, @NonNull ViewStub vsAgileErrorNavTab,
      @NonNull ViewNavigationExTabBinding xNavigationTab) {
    this.rootView = rootView;
    this.navigationTab = navigationTab;
    this.navigationTabSpaceParent = navigationTabSpaceParent;
    this.tabLayout = tabLayout;
    this.tabSplit = tabSplit;
    this.vsAgileErrorNavTab = vsAgileErrorNavTab;
    this.xNavigationTab = xNavigationTab;
  }

  @Override
  @NonNull
  public HomeTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new layout rather than the
    // parent, and the parent still supplies layout params; attaching happens by hand below so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_nav_host, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavHostBinding bind(@NonNull View rootView) {
    // Every child below is required; a missing one is reported by its resource name.
    int id;
    // Each lookup records its id before searching, so breaking out of this block leaves id set to
    // the child that was missing and the code after the block can name it.
    missingId: {
      id = 2131296696;
      View navigationTab = ViewBindings.findChildViewById(rootView, id);
      if (navigationTab == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so a fault inside that nested
      // layout surfaces before the later children here are checked.
      ViewNavigationTabBinding binding_navigationTab = ViewNavigationTabBinding.bind(navigationTab);

      id = 2131296703;
      FrameLayout navigationTabSpaceParent = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabSpaceParent == null) {
        break missingId;
      }

      // The root needs no lookup; the cast only works if the layout's top element is a
      // HomeTabLayout, and a ClassCastException is thrown otherwise.
      HomeTabLayout tabLayout = (HomeTabLayout) rootView;

      id = 2131298594;
      View tabSplit = ViewBindings.findChildViewById(rootView, id);
      if (tabSplit == null) {
        break missingId;
      }

      id = 2131298605;
      ViewStub vsAgileErrorNavTab = ViewBindings.findChildViewById(rootView, id);
      if (vsAgileErrorNavTab == null) {
        break missingId;
      }

      id = 2131303386;
      View xNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (xNavigationTab == null) {
        break missingId;
      }
      ViewNavigationExTabBinding binding_xNavigationTab = ViewNavigationExTabBinding.bind(xNavigationTab);

      return new ActivityNavHostBinding((HomeTabLayout) rootView, binding_navigationTab,
          navigationTabSpaceParent, tabLayout, tabSplit, vsAgileErrorNavTab, binding_xNavigationTab
          );
    }
    // The numeric id is turned into its resource name so the exception reads as a layout entry
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
