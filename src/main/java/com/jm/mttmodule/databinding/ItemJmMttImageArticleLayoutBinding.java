/*
 * Binds the item_jm_mtt_image_article_layout layout, whose root must be a ConstraintLayout. bind
 * looks up each child view by id in a fixed order and wraps them with the root. The view under
 * paly_view is not stored directly: it is handed to LayoutJmMttPlayCenterBinding.bind, and that
 * nested binding is what the palyView field holds. Either inflate overload inflates the layout and
 * delegates to bind, which throws at the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.databinding.LayoutJmMttPlayCenterBinding;
import com.jm.mttmodule.R;

public final class ItemJmMttImageArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailView;

  @NonNull
  public final ConstraintLayout liveImageView;

  @NonNull
  public final LinearLayout noticeView;

  @NonNull
  public final ImageView noticeViewImg;

  @NonNull
  public final TextView noticeViewText;

  /**
   * Holds a nested binding rather than a view; its root is the view found under paly_view inside
   * this layout, and the views below it are reached through this object.
   */
  @NonNull
  public final LayoutJmMttPlayCenterBinding palyView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as TextView; bind casts the view with id topping_img to that class.
   */
  @NonNull
  public final TextView toppingImg;

  private ItemJmMttImageArticleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailView, @NonNull ConstraintLayout liveImageView,
      @NonNull LinearLayout noticeView, @NonNull ImageView noticeViewImg,
      @NonNull TextView noticeViewText, @NonNull LayoutJmMttPlayCenterBinding palyView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView textTitle, @NonNull TextView toppingImg) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.liveImageView = liveImageView;
    this.noticeView = noticeView;
    this.noticeViewImg = noticeViewImg;
    this.noticeViewText = noticeViewText;
    this.palyView = palyView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.textTitle = textTitle;
    this.toppingImg = toppingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmMttImageArticleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw below, with id holding the
    // id of the failed lookup.
    missingId: {
      id = R.id.detail_view;
      ConstraintLayout detailView = (ConstraintLayout) rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.live_image_view;
      ConstraintLayout liveImageView = (ConstraintLayout) rootView.findViewById(id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.notice_view;
      LinearLayout noticeView = (LinearLayout) rootView.findViewById(id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.notice_view_img;
      ImageView noticeViewImg = (ImageView) rootView.findViewById(id);
      if (noticeViewImg == null) {
        break missingId;
      }

      id = R.id.notice_view_text;
      TextView noticeViewText = (TextView) rootView.findViewById(id);
      if (noticeViewText == null) {
        break missingId;
      }

      id = R.id.paly_view;
      // Looked up as a plain View with no cast, since it is only passed on to the nested bind call
      // below.
      View playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a view. Whatever it throws
      // leaves this method directly, without going through the missing-id message below.
      LayoutJmMttPlayCenterBinding binding_playView = LayoutJmMttPlayCenterBinding.bind(playView);

      id = R.id.text_1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topping_img;
      // This is the last lookup. If it fails, id equals R.id.topping_img and the message names a
      // resource of the form package:id/topping_img; by then every earlier lookup, including the
      // nested binding, has succeeded.
      TextView toppingImg = (TextView) rootView.findViewById(id);
      if (toppingImg == null) {
        break missingId;
      }

      return new ItemJmMttImageArticleLayoutBinding((ConstraintLayout) rootView, detailView,
          liveImageView, noticeView, noticeViewImg, noticeViewText, binding_playView, text1, text2,
          text3, textTitle, toppingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemJmMttImageArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMttImageArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a non-null parent is required. The root is added to the parent
    // before bind runs, so a failing bind leaves it attached.
    View root = inflater.inflate(R.layout.item_jm_mtt_image_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
