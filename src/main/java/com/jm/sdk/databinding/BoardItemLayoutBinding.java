/*
 * Binds board_item_layout, a ConstraintLayout holding a dot view, an image and a name label.
 * inflate creates the view and passes it to bind, which looks up all three by ID in a fixed order
 * and builds the binding only if all are found; otherwise it reports the first missing ID.
 */
package com.jm.sdk.databinding;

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

import com.jm.sdk.R;

public final class BoardItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView nameText;

  private BoardItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dot,
      @NonNull ImageView itemImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.dot = dot;
    this.itemImage = itemImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.board_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoardItemLayoutBinding bind(@NonNull View rootView) {
    // id records the ID most recently looked up, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below.
    missingId: {
      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast can still throw
      // ClassCastException.
      return new BoardItemLayoutBinding((ConstraintLayout) rootView, dot, itemImage, nameText);
    }
    // For example, if dot is present but item_image is absent, id still holds R.id.item_image and
    // the message ends with its full resource name in package:id/item_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
