/*
 * Binds a small item layout with a RelativeLayout root holding a single button, and exposes the
 * button and the root as typed fields. The inflate overloads create the view and hand it to bind.
 * bind finds the button by id and throws naming that id if it is absent. The moreLayout field is
 * the root itself.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class ItemProductOperatingMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton moreButton;

  @NonNull
  public final RelativeLayout moreLayout;

  private ItemProductOperatingMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton moreButton, @NonNull RelativeLayout moreLayout) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductOperatingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductOperatingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with parent for layout params. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_operating_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductOperatingMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.more_button;
      AppCompatButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so moreLayout and getRoot return the same
      // RelativeLayout.
      RelativeLayout moreLayout = (RelativeLayout) rootView;

      // Reached only when the button was found. The cast throws ClassCastException for a root of
      // another type.
      return new ItemProductOperatingMoreBinding((RelativeLayout) rootView, moreButton, moreLayout);
    }
    // Only the button can be missing, so the resource name in the message is always that of
    // R.id.more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
