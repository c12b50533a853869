/*
 * Binds one row of the account list: a RelativeLayout root holding an account name and a phone
 * text. bind finds both text views below the root, exposes the root a second time as mainItem, and
 * throws with the resource name if either text view is missing.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginUserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountPhone;

  /**
   * The same view as rootView. bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout mainItem;

  private LoginUserItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountName,
      @NonNull TextView accountPhone, @NonNull RelativeLayout mainItem) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountPhone = accountPhone;
    this.mainItem = mainItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(2131494750, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUserItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A lookup that fails breaks out with id set to the view that was not found.
    missingId: {
      id = 2131301787;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = 2131301999;
      TextView accountPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountPhone == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view, and findChildViewById would search only
      // its children.
      RelativeLayout mainItem = (RelativeLayout) rootView;

      return new LoginUserItemBinding((RelativeLayout) rootView, accountName, accountPhone,
          mainItem);
    }
    // Only a break from the block reaches this line. The message uses the resource name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
