/*
 * Holds typed references to the views of the workbench layout, whose root is a JmWorkFloatView.
 * Both inflate methods end in bind. bind looks up each required child by resource id and wraps
 * four included sub-layouts in their own binding classes. It throws a NullPointerException naming
 * the first id it cannot find. All fields are final and set once by the private constructor, so a
 * binding never changes after bind returns it.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.engine.JmWorkFloatView;
import com.jd.jm.workbench.views.JMLYNoticeView;
import com.jd.jm.workbench.views.JmNestScrollView;
import com.jd.jm.workbench.views.JmSmartRefreshLayout;
import com.jd.jm.workbench.views.JmWorkTopHeader;
import com.jd.jmworkstation.view.TabLayout;
import com.obdanor.nps.NpsView;
import com.obdanor.theme.widget.ThemeImageView;

/**
 * Implements ViewBinding, so code written against that interface can reach the layout root through
 * getRoot() while this class keeps typed access to the children.
 */
public final class FragmentCWorkbenchBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind passes this same object into floatView as well, so the two
   * fields refer to one view.
   */
  @NonNull
  private final JmWorkFloatView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Binding of an included sub-layout, built by IndexToolBarCBinding.bind from the child found
   * under its id. The children of that sub-layout are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final IndexToolBarCBinding toolBarBinding;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final JmWorkFloatView floatView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final JMLYNoticeView noticeView;

  /**
   * Like toolBarBinding, loadFailBinding and noModuleBinding, this wraps an included layout rather
   * than a single view. It is built only after the view holding that layout is found.
   */
  @NonNull
  public final LayoutWorkNoNetBinding noNetBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final JmNestScrollView scrollView;

  @NonNull
  public final JmSmartRefreshLayout refreshLayout;

  @NonNull
  public final JmWorkTopHeader topHeader;

  /**
   * Declared only as View, so any view type that carries this id is accepted without a narrowing
   * cast.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final ThemeImageView themeImageView;

  @NonNull
  public final LayoutWorkLoadFailBinding loadFailBinding;

  @NonNull
  public final LayoutWorkNoModuleBinding noModuleBinding;

  @NonNull
  public final NpsView npsView;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every child it
   * looked up before calling this.
   */
  private FragmentCWorkbenchBinding(@NonNull JmWorkFloatView rootView,
      @NonNull LinearLayout contentLayout, @NonNull IndexToolBarCBinding toolBarBinding,
      @NonNull ImageView imageView, @NonNull JmWorkFloatView floatView,
      @NonNull LinearLayout bottomLayout, @NonNull JMLYNoticeView noticeView,
      @NonNull LayoutWorkNoNetBinding noNetBinding, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout listLayout, @NonNull JmNestScrollView scrollView,
      @NonNull JmSmartRefreshLayout refreshLayout, @NonNull JmWorkTopHeader topHeader,
      @NonNull View placeholderView, @NonNull ThemeImageView themeImageView,
      @NonNull LayoutWorkLoadFailBinding loadFailBinding,
      @NonNull LayoutWorkNoModuleBinding noModuleBinding, @NonNull NpsView npsView,
      @NonNull RelativeLayout overlayLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolBarBinding = toolBarBinding;
    this.imageView = imageView;
    this.floatView = floatView;
    this.bottomLayout = bottomLayout;
    this.noticeView = noticeView;
    this.noNetBinding = noNetBinding;
    this.tabLayout = tabLayout;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.topHeader = topHeader;
    this.placeholderView = placeholderView;
    this.themeImageView = themeImageView;
    this.loadFailBinding = loadFailBinding;
    this.noModuleBinding = noModuleBinding;
    this.npsView = npsView;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public JmWorkFloatView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container. Use the three-argument form when those parameters matter.
   */
  @NonNull
  public static FragmentCWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot stays false and attaching is done by hand below, so bind always receives the
    // layout root rather than the parent.
    View root = inflater.inflate(2131493664, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCWorkbenchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a lookup returns null and the block is left,
      // id still holds the id that failed. For example, if the tab layout is absent, the checks
      // stop there and the list, scroll, refresh and later views are never looked up.
      id = 2131297584;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298780;
      // Looked up as a plain View because it is the root of an included layout. The typed binding
      // is built from it only after the null check passes.
      View toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }
      IndexToolBarCBinding toolBarBinding = IndexToolBarCBinding.bind(toolLayout);

      id = 2131299486;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No id lookup and no null check here: the root is cast directly. A root that is not a
      // JmWorkFloatView fails at this line with ClassCastException, not with the missing-view
      // message.
      JmWorkFloatView floatView = (JmWorkFloatView) rootView;

      id = 2131301087;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131302454;
      JMLYNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = 2131302474;
      View llNoNet = ViewBindings.findChildViewById(rootView, id);
      if (llNoNet == null) {
        break missingId;
      }
      LayoutWorkNoNetBinding noNetBinding = LayoutWorkNoNetBinding.bind(llNoNet);

      id = 2131303428;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131303750;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = 2131303755;
      JmNestScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131303756;
      JmSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131303757;
      JmWorkTopHeader topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = 2131303972;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = 2131305117;
      ThemeImageView themeImageView = ViewBindings.findChildViewById(rootView, id);
      if (themeImageView == null) {
        break missingId;
      }

      id = 2131305123;
      View llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }
      LayoutWorkLoadFailBinding loadFailBinding = LayoutWorkLoadFailBinding.bind(llLoadFail);

      id = 2131305129;
      View llNoModule = ViewBindings.findChildViewById(rootView, id);
      if (llNoModule == null) {
        break missingId;
      }
      LayoutWorkNoModuleBinding noModuleBinding = LayoutWorkNoModuleBinding.bind(llNoModule);

      id = 2131305184;
      NpsView npsView = ViewBindings.findChildViewById(rootView, id);
      if (npsView == null) {
        break missingId;
      }

      id = 2131305305;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // parameter, giving the same object already held in floatView.
      return new FragmentCWorkbenchBinding((JmWorkFloatView) rootView, contentLayout, toolBarBinding,
          imageView, floatView, bottomLayout, noticeView, noNetBinding, tabLayout, listLayout,
          scrollView, refreshLayout, topHeader, placeholderView, themeImageView, loadFailBinding,
          noModuleBinding, npsView, overlayLayout);
    }
    // Runs only on the failure path. getResourceName turns the failing numeric id into its full
    // resource name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
