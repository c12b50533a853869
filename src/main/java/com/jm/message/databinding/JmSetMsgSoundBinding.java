/*
 * Binds the views of the jm_set_msg_sound layout, whose root is a LinearLayout, to seventeen
 * public final fields. Both inflate overloads end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up sixteen children by id in a fixed order and builds the instance only
 * after all of them are found, so no field of a constructed binding is null. llContainer is not
 * looked up: it is the root itself, so it is the same object that getRoot returns.
 */
package com.jm.message.databinding;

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

import com.jm.message.R;

public final class JmSetMsgSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child; bind assigns the root
   * here.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvFooter;

  /**
   * Private, so a binding can only come from bind, after all sixteen lookups have returned
   * non-null views.
   */
  private JmSetMsgSoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView img0,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull LinearLayout llContainer, @NonNull RelativeLayout rl0,
      @NonNull TextView tv0, @NonNull RelativeLayout rl1, @NonNull TextView tv1,
      @NonNull RelativeLayout rl2, @NonNull TextView tv2, @NonNull RelativeLayout rl3,
      @NonNull TextView tv3, @NonNull RelativeLayout rl4, @NonNull TextView tv4,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.llContainer = llContainer;
    this.rl0 = rl0;
    this.tv0 = tv0;
    this.rl1 = rl1;
    this.tv1 = tv1;
    this.rl2 = rl2;
    this.tv2 = tv2;
    this.rl3 = rl3;
    this.tv3 = tv3;
    this.rl4 = rl4;
    this.tv4 = tv4;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSetMsgSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are built for the root, so its own layout attributes are
    // not applied until a caller adds it somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSetMsgSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false, so a non-null parent only supplies layout params.
    // Attaching happens in the explicit addView, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.jm_set_msg_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSetMsgSoundBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left and its id is reported.
    int id;
    missingId: {
      // The first lookup that returns null ends the block, so ids after it are never searched and
      // the failure names only that one.
      id = R.id.img0;
      ImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      // llContainer is taken from the root by a cast, not by a lookup, because findChildViewById
      // searches only below rootView and could not return the root. The cast throws
      // ClassCastException if the root is not a LinearLayout, and that happens only after img0 to
      // img4 have been found.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rl0;
      RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // rootView is cast again here, so this argument and llContainer are one object.
      return new JmSetMsgSoundBinding((LinearLayout) rootView, img0, img1, img2, img3, img4,
          llContainer, rl0, tv0, rl1, tv1, rl2, tv2, rl3, tv3, rl4, tv4, tvFooter);
    }
    // id still holds the value of the failed lookup. For example, a layout lacking both rl2 and
    // tvFooter is reported as rl2, the earlier of the two checks. getResourceName returns the name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
