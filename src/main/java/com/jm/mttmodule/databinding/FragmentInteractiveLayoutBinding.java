/*
 * Binds a ConstraintLayout-rooted layout with a content area, a divider, left and right images, a
 * logo, a list, a title, a MarqueeText subtitle, tips and description texts, a background wrapper
 * and three layout groups. inflate produces the views and passes the root to bind. bind looks up
 * the fourteen children by id one after another and stops at the first absent one with a
 * NullPointerException naming it. A returned instance therefore has all fifteen fields set, the
 * root included.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvono.view.DrawCenterTextView;
import com.ixvono.view.MarqueeText;

public final class FragmentInteractiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * DrawCenterTextView and MarqueeText come from com.ixvono.view, and bind casts to them, so the
   * views at these ids have to be of those classes or their subclasses.
   */
  @NonNull
  public final DrawCenterTextView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MarqueeText tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ConstraintLayout wrapperBg;

  @NonNull
  public final RelativeLayout llBot;

  /**
   * Although it shares a prefix with llBot and llTop, this field is a ConstraintLayout while those
   * two are RelativeLayouts; the casts in bind enforce each type.
   */
  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final RelativeLayout llTop;

  /**
   * Private; bind is the sole caller and passes views it has already null-checked.
   */
  private FragmentInteractiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull View divider, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull DrawCenterTextView logo,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull MarqueeText tvSubTitle, @NonNull TextView tvTips, @NonNull TextView tvDesc,
      @NonNull ConstraintLayout wrapperBg, @NonNull RelativeLayout llBot,
      @NonNull ConstraintLayout llLeft, @NonNull RelativeLayout llTop) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvDesc = tvDesc;
    this.wrapperBg = wrapperBg;
    this.llBot = llBot;
    this.llLeft = llLeft;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it matters only for layout params, because attaching waits for the
    // check below.
    View root = inflater.inflate(2131493669, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The id for content comes from the imported constraintlayout R class while the rest are
      // numeric literals; all of them are searched below the root, not on the root itself.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131297933;
      // Typed as View, so a widget of any class at this id passes without a cast error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131299072;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = 2131299093;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = 2131301818;
      DrawCenterTextView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131302406;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131303819;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131303821;
      MarqueeText tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = 2131303841;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = 2131303888;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131305097;
      ConstraintLayout wrapperBg = ViewBindings.findChildViewById(rootView, id);
      if (wrapperBg == null) {
        break missingId;
      }

      id = 2131305099;
      RelativeLayout llBot = ViewBindings.findChildViewById(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = 2131305120;
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = 2131305143;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root cast then requires a
      // ConstraintLayout.
      return new FragmentInteractiveLayoutBinding((ConstraintLayout) rootView, content, divider,
          ivLeft, ivRight, logo, recyclerView, title, tvSubTitle, tvTips, tvDesc, wrapperBg, llBot,
          llLeft, llTop);
    }
    // Reached through a break; id still holds the last value assigned, which is the first id whose
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
