/*
 * Wraps one inflated list-item layout and exposes nine of its child views as final fields, three
 * of them held as the included layouts' own binding objects rather than raw views. Either inflate
 * overload builds the view tree from a fixed layout resource and passes its root to bind. bind
 * looks up every child by id in a fixed order and returns a fully populated binding, or throws
 * NullPointerException naming the first id it could not find. Because the constructor is private
 * and bind calls it only after all lookups succeed, every field is non-null once an instance
 * exists.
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
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.databinding.ItemJmMttBigVideoLayoutBinding;
import com.jd.obdanor.databinding.MttBigImageLiveItemBinding;
import com.jd.obdanor.databinding.MttImageArticleItemBinding;
import com.ixvono.reveal.JMFollowView;
import com.ixvono.reveal.JMLoadingTextView;

public final class MttSubscribeTabItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout: bind casts the view it is given to LinearLayout, so this is the
   * same object the caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included layout's binding, built by passing the found view to
   * MttBigImageLiveItemBinding.bind, not the raw view.
   */
  @NonNull
  public final MttBigImageLiveItemBinding bigImageLiveItem;

  @NonNull
  public final ItemJmMttBigVideoLayoutBinding bigVideoItem;

  @NonNull
  public final JMFollowView followView;

  @NonNull
  public final MttImageArticleItemBinding imageArticleItem;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final JMLoadingTextView loadingText;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private MttSubscribeTabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MttBigImageLiveItemBinding bigImageLiveItem,
      @NonNull ItemJmMttBigVideoLayoutBinding bigVideoItem, @NonNull JMFollowView followView,
      @NonNull MttImageArticleItemBinding imageArticleItem, @NonNull TextView nameText,
      @NonNull ConstraintLayout container, @NonNull TextView timeText, @NonNull ImageView avatar,
      @NonNull JMLoadingTextView loadingText) {
    this.rootView = rootView;
    this.bigImageLiveItem = bigImageLiveItem;
    this.bigVideoItem = bigVideoItem;
    this.followView = followView;
    this.imageArticleItem = imageArticleItem;
    this.nameText = nameText;
    this.container = container;
    this.timeText = timeText;
    this.avatar = avatar;
    this.loadingText = loadingText;
  }

  /**
   * Narrows ViewBinding's View return type so callers get the LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_ attributes, and the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static MttSubscribeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttSubscribeTabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, which bind needs, rather than
    // the parent; the parent still supplies layout params.
    View root = inflater.inflate(2131494914, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttSubscribeTabItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so reaching the return means
    // all nine views were found.
    missingId: {
      id = 2131296649;
      View bigImageLiveItem = ViewBindings.findChildViewById(rootView, id);
      if (bigImageLiveItem == null) {
        break missingId;
      }
      // If this nested bind throws, that exception leaves the method directly and does not go
      // through the missingId path.
      MttBigImageLiveItemBinding binding_bigImageLiveItem = MttBigImageLiveItemBinding.bind(bigImageLiveItem);

      id = 2131296650;
      View bigVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (bigVideoItem == null) {
        break missingId;
      }
      ItemJmMttBigVideoLayoutBinding binding_bigVideoItem = ItemJmMttBigVideoLayoutBinding.bind(bigVideoItem);

      id = 2131296829;
      JMFollowView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = 2131298733;
      View imageArticleItem = ViewBindings.findChildViewById(rootView, id);
      if (imageArticleItem == null) {
        break missingId;
      }
      MttImageArticleItemBinding binding_imageArticleItem = MttImageArticleItemBinding.bind(imageArticleItem);

      id = 2131301717;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131302998;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131302999;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131303001;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This lookup uses the platform's android.R.id.title rather than an app id.
      id = android.R.id.title;
      JMLoadingTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the root is not
      // a LinearLayout.
      return new MttSubscribeTabItemLayoutBinding((LinearLayout) rootView, binding_bigImageLiveItem,
          binding_bigVideoItem, followView, binding_imageArticleItem, nameText, container,
          timeText, avatar, loadingText);
    }
    // id holds the first id that failed, in lookup order: if avatar and loadingText were both
    // missing, the message names avatar's id, because the block is left at avatar's check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
