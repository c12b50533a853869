/*
 * Wraps one inflated list-item layout with a RelativeLayout root and exposes ten of its descendant
 * views as typed, non-null public fields. Callers can inflate the layout through either inflate
 * overload, and both end in bind, or they can pass an already inflated view straight to bind. bind
 * looks up each child by id in a fixed order and builds an instance only when every child is
 * found. Otherwise it throws, naming the first missing id, so a constructed binding never holds a
 * null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;
import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class ItemMttSnoListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final JMFollowView followView;

  @NonNull
  public final JMLoadingTextView loadingText;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final TextView likeCount;

  private ItemMttSnoListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView titleText, @NonNull LinearLayout footerLayout,
      @NonNull RelativeLayout actionLayout, @NonNull JMFollowView followView,
      @NonNull JMLoadingTextView loadingText, @NonNull TextView authorName,
      @NonNull TextView publishTime, @NonNull TextView viewCount, @NonNull TextView likeCount) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.followView = followView;
    this.loadingText = loadingText;
    this.authorName = authorName;
    this.publishTime = publishTime;
    this.viewCount = viewCount;
    this.likeCount = likeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMttSnoListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached item. With no parent, the inflater has no parent layout to generate layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMttSnoListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false but still passes parent, so the root gets layout
    // params suited to that parent. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mtt_sno_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMttSnoListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before searching, so a break leaves that id in place. For example,
    // if only the title view is absent, the lookups stop after the thumbnail succeeds and id holds
    // R.id.title_text. The order of lookups only decides which id gets reported when several are
    // missing.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.followView;
      JMFollowView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = android.R.id.title;
      // Looked up under the platform id android.R.id.title rather than an id from the module's R
      // class, and typed as JMLoadingTextView.
      JMLoadingTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.publishTime;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemMttSnoListLayoutBinding((RelativeLayout) rootView, thumbnail, titleText,
          footerLayout, actionLayout, followView, loadingText, authorName, publishTime, viewCount,
          likeCount);
    }
    // Reached only through a break. It turns the numeric id into its full resource name, in
    // package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
