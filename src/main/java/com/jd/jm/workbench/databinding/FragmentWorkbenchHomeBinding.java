/*
 * Gives typed access to the views of one inflated layout resource. Either inflate overload
 * inflates that layout and passes its root to bind. bind looks up thirteen required children by
 * id, one after another. The first lookup that comes back null stops the search and throws a
 * NullPointerException naming that id's resource. If all are found, bind casts the root to
 * ThemeRelativeLayout and stores every view in final fields.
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

import com.jd.jm.workbench.engine.JmWorkFloatView;
import com.jd.jm.workbench.views.FoldFrameLayout;
import com.jd.jm.workbench.views.FoldNestScrollView;
import com.jd.jm.workbench.views.FoldSmartRefreshLayout;
import com.jm.ui.ShadowLayout;
import com.obdanor.theme.widget.ThemeImageView;
import com.obdanor.theme.widget.ThemeRelativeLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Instances come only from bind, so every public field holds a view that was found under the root.
 */
public final class FragmentWorkbenchHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ThemeRelativeLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ThemeRelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FoldFrameLayout foldLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final JmWorkFloatView jmFloatView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ShadowLayout bottomLayout;

  @NonNull
  public final FoldNestScrollView scrollView;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final View dragView;

  @NonNull
  public final FoldSmartRefreshLayout refreshLayout;

  @NonNull
  public final ThemeImageView voiceImage;

  /**
   * Private because only bind calls it, and only after all thirteen lookups have succeeded.
   */
  private FragmentWorkbenchHomeBinding(@NonNull ThemeRelativeLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull FoldFrameLayout foldLayout, @NonNull FrameLayout frameContainer,
      @NonNull ImageView iconImage, @NonNull JmWorkFloatView jmFloatView,
      @NonNull LinearLayout bodyLayout, @NonNull ShadowLayout bottomLayout,
      @NonNull FoldNestScrollView scrollView, @NonNull ClassicsHeader refreshHeader,
      @NonNull View dragView, @NonNull FoldSmartRefreshLayout refreshLayout,
      @NonNull ThemeImageView voiceImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.foldLayout = foldLayout;
    this.frameContainer = frameContainer;
    this.iconImage = iconImage;
    this.jmFloatView = jmFloatView;
    this.bodyLayout = bodyLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.refreshHeader = refreshHeader;
    this.dragView = dragView;
    this.refreshLayout = refreshLayout;
    this.voiceImage = voiceImage;
  }

  @Override
  @NonNull
  public ThemeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkbenchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root and not
    // the parent. The parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(2131493552, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block, skipping the constructor call and reaching the throw below.
    missingId: {
      id = 2131296688;
      // A null result means no view with this id exists under rootView.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297363;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297378;
      FoldFrameLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldLayout == null) {
        break missingId;
      }

      id = 2131298216;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131298406;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131299907;
      JmWorkFloatView jmFloatView = ViewBindings.findChildViewById(rootView, id);
      if (jmFloatView == null) {
        break missingId;
      }

      id = 2131300419;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131300482;
      ShadowLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131300934;
      FoldNestScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131301260;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = 2131302148;
      // Typed as plain View, so a view of any class with this id is accepted.
      View dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = 2131302218;
      FoldSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131303531;
      ThemeImageView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root of another class fails here
      // with ClassCastException and not with the missing-view error.
      return new FragmentWorkbenchHomeBinding((ThemeRelativeLayout) rootView, titleText,
          contentLayout, foldLayout, frameContainer, iconImage, jmFloatView, bodyLayout,
          bottomLayout, scrollView, refreshHeader, dragView, refreshLayout, voiceImage);
    }
    // Turns the numeric id into its full resource name for the message. For example, if the third
    // lookup fails, id is 2131297378 and that id's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
