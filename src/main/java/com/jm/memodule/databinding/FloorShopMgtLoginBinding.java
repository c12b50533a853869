/*
 * Binds the floor_shop_mgt_login layout. inflate creates the view tree from the layout resource
 * and hands the root to bind, which finds an image view and two text views by resource ID. It
 * returns a binding holding them with the root, or throws naming the first ID not found.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.memodule.R;

public final class FloorShopMgtLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  private FloorShopMgtLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoView, @NonNull TextView titleView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorShopMgtLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorShopMgtLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching, when asked for, happens through addView below, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.floor_shop_mgt_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorShopMgtLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // The three lookups run in the order logo, title, message. Each miss breaks out with id
    // already set, so the thrown message names that view's resource entry.
    missingId: {
      id = 2131298634;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131304302;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131304536;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout.
      return new FloorShopMgtLoginBinding((ConstraintLayout) rootView, logoView, titleView,
          messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
