/*
 * Holds typed references to the main workbench screen's views: header, refresh, scroll, tab and
 * floating views, plus four included sub-layouts. bind is the single place where these are
 * resolved. The inflate overloads load the layout and pass its root to bind, which looks up each
 * child by id in a fixed sequence. For each included layout it finds the included root and wraps
 * it at once in that layout's own binding class, so callers reach those children through nested
 * bindings. If any lookup returns null, bind stops and throws with the id's resource name, so a
 * built instance has every field set.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.engine.JmWorkFloatView;
import com.jd.jm.workbench.views.FoldFrameLayout;
import com.jd.jm.workbench.views.FoldNestScrollView;
import com.jd.jm.workbench.views.FoldSmartRefreshLayout;
import com.jd.jm.workbench.views.JMLYNoticeView;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.ui.ShadowLayout;
import com.obdanor.nps.NpsView;
import com.obdanor.theme.widget.ThemeImageView;
import com.obdanor.theme.widget.ThemeRelativeLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

public final class FragmentWorkbenchBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed as ThemeRelativeLayout because bind casts the given view to
   * it.
   */
  @NonNull
  private final ThemeRelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FoldFrameLayout contentFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final JmWorkFloatView floatView;

  @NonNull
  public final LinearLayout toolsContainer;

  @NonNull
  public final LinearLayout moduleContainer;

  @NonNull
  public final ShadowLayout shadowCard;

  @NonNull
  public final FoldNestScrollView scrollView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final JMLYNoticeView noticeView;

  /**
   * Like the other three Layout...Binding fields, this holds a nested binding rather than the raw
   * included view. bind creates it from the view found under the matching id.
   */
  @NonNull
  public final LayoutWorkNoNetBinding noNetLayout;

  @NonNull
  public final LayoutWorkQrLoginBinding qrLoginLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FoldSmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ShadowLayout bottomShadow;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ThemeImageView themeImage;

  @NonNull
  public final LayoutWorkLoadFailBinding loadFailLayout;

  @NonNull
  public final LayoutWorkNoModuleBinding noModuleLayout;

  @NonNull
  public final NpsView npsView;

  /**
   * Receives the nested binding objects, not the included views, for the four included layouts;
   * bind builds those before calling here.
   */
  private FragmentWorkbenchBinding(@NonNull ThemeRelativeLayout rootView,
      @NonNull TextView headerText, @NonNull LinearLayout headerContainer,
      @NonNull FoldFrameLayout contentFrame, @NonNull FrameLayout overlayFrame,
      @NonNull ImageView bannerImage, @NonNull ImageView avatarImage,
      @NonNull JmWorkFloatView floatView, @NonNull LinearLayout toolsContainer,
      @NonNull LinearLayout moduleContainer, @NonNull ShadowLayout shadowCard,
      @NonNull FoldNestScrollView scrollView, @NonNull ClassicsHeader refreshHeader,
      @NonNull JMLYNoticeView noticeView, @NonNull LayoutWorkNoNetBinding noNetLayout,
      @NonNull LayoutWorkQrLoginBinding qrLoginLayout, @NonNull View divider,
      @NonNull FoldSmartRefreshLayout refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull ShadowLayout bottomShadow, @NonNull View bottomDivider,
      @NonNull ThemeImageView themeImage, @NonNull LayoutWorkLoadFailBinding loadFailLayout,
      @NonNull LayoutWorkNoModuleBinding noModuleLayout, @NonNull NpsView npsView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.headerContainer = headerContainer;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.floatView = floatView;
    this.toolsContainer = toolsContainer;
    this.moduleContainer = moduleContainer;
    this.shadowCard = shadowCard;
    this.scrollView = scrollView;
    this.refreshHeader = refreshHeader;
    this.noticeView = noticeView;
    this.noNetLayout = noNetLayout;
    this.qrLoginLayout = qrLoginLayout;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.bottomShadow = bottomShadow;
    this.bottomDivider = bottomDivider;
    this.themeImage = themeImage;
    this.loadFailLayout = loadFailLayout;
    this.noModuleLayout = noModuleLayout;
    this.npsView = npsView;
  }

  @Override
  @NonNull
  public ThemeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: nothing is attached and no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every lookup, so a layout that lacks any of these ids makes both inflate
    // overloads throw.
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence from here fixes which missing id appears in the exception. With both
      // tab_layout and nps_view gone, the block breaks at tab_layout and nps_view is never looked
      // up.
      id = R.id.header_text;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching the root
      // itself, and returns null when the id is absent. Assigning id before each lookup keeps it
      // naming that view when the break fires.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FoldFrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.float_view;
      JmWorkFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.tools_container;
      LinearLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.module_container;
      LinearLayout moduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleContainer == null) {
        break missingId;
      }

      id = R.id.shadow_card;
      ShadowLayout shadowCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      FoldNestScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.notice_view;
      JMLYNoticeView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.no_net_layout;
      // Included layouts are looked up as plain View, since only their root is needed to build the
      // nested binding.
      View noNetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetLayout == null) {
        break missingId;
      }
      // Built as soon as its root is found, before the remaining ids are checked; it is discarded
      // if a later lookup fails.
      LayoutWorkNoNetBinding binding_noNetLayout = LayoutWorkNoNetBinding.bind(noNetLayout);

      id = R.id.qr_login_layout;
      View qrLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrLoginLayout == null) {
        break missingId;
      }
      LayoutWorkQrLoginBinding binding_qrLoginLayout = LayoutWorkQrLoginBinding.bind(qrLoginLayout);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FoldSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      ShadowLayout bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.theme_image;
      ThemeImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.load_fail_layout;
      View loadFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailLayout == null) {
        break missingId;
      }
      // Same pattern as the other included layouts: the included root is passed on and only the
      // nested binding is kept.
      LayoutWorkLoadFailBinding binding_loadFailLayout = LayoutWorkLoadFailBinding.bind(loadFailLayout);

      id = R.id.no_module_layout;
      View noModuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noModuleLayout == null) {
        break missingId;
      }
      LayoutWorkNoModuleBinding binding_noModuleLayout = LayoutWorkNoModuleBinding.bind(noModuleLayout);

      id = R.id.nps_view;
      NpsView npsView = ViewBindings.findChildViewById(rootView, id);
      if (npsView == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found, so a wrong root type throws
      // ClassCastException only when every id exists. The raw included views are dropped in favour
      // of their bindings.
      return new FragmentWorkbenchBinding((ThemeRelativeLayout) rootView, headerText, headerContainer, contentFrame, overlayFrame, bannerImage, avatarImage, floatView, toolsContainer, moduleContainer, shadowCard, scrollView, refreshHeader, noticeView, binding_noNetLayout, binding_qrLoginLayout, divider, refreshLayout, tabLayout, bottomShadow, bottomDivider, themeImage, binding_loadFailLayout, binding_noModuleLayout, npsView);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    // getResourceName converts it to a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
