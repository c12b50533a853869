/*
 * Binds the jm_live_top_view layout, a FrameLayout root, to seven typed child views: three
 * ImageViews, a LinearLayout and three TextViews. Instances come only from bind, which the inflate
 * overloads call after building the tree. bind looks up each child in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException named after that id. All fields
 * are final and set once in the private constructor, so a binding never exposes a null view.
 */
package com.jm.mttmodule.databinding;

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

import com.jm.mttmodule.R;

public final class JmLiveTopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView topTextFirst;

  @NonNull
  public final TextView topTextSecond;

  @NonNull
  public final TextView topTextThird;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private JmLiveTopViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout topLayout, @NonNull TextView topTextFirst,
      @NonNull TextView topTextSecond, @NonNull TextView topTextThird) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.topLayout = topLayout;
    this.topTextFirst = topTextFirst;
    this.topTextSecond = topTextSecond;
    this.topTextThird = topTextThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmLiveTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmLiveTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_live_top_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The inflate call above does not attach, so the view is added only once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmLiveTopViewBinding bind(@NonNull View rootView) {
    // The id of each required child is kept in id so a missing one can be named in the error.
    int id;
    // The lookups run in field order, and the labelled block is left at the first miss. For
    // example, if top_text_second is absent, id still holds R.id.top_text_second, so the message
    // names that view and the five views already found are dropped.
    missingId: {
      id = R.id.livePoster;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_text_first;
      TextView topTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (topTextFirst == null) {
        break missingId;
      }

      id = R.id.top_text_second;
      TextView topTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (topTextSecond == null) {
        break missingId;
      }

      id = R.id.top_text_third;
      TextView topTextThird = ViewBindings.findChildViewById(rootView, id);
      if (topTextThird == null) {
        break missingId;
      }

      return new JmLiveTopViewBinding((FrameLayout) rootView, firstIcon, secondIcon, thirdIcon,
          topLayout, topTextFirst, topTextSecond, topTextThird);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
