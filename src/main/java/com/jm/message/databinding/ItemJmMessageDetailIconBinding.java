/*
 * Binds a message detail row with an image, rooted at a FrameLayout. It finds a header, mask,
 * body, an ImageView messageIV, an AutoJumpUrlTextView message and three text views by id. inflate
 * creates the view, optionally attaches it and calls bind. bind returns a holder only when all
 * eight children exist, and otherwise throws naming the first missing id.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.widget.AutoJumpUrlTextView;

public final class ItemJmMessageDetailIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final AutoJumpUrlTextView message;

  /**
   * This field is filled from the id that the constraint layout library's R class calls icon, so
   * the layout must give the image that shared id.
   */
  @NonNull
  public final ImageView messageIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView serverInfoTV;

  @NonNull
  public final TextView timeTV;

  /**
   * messageIV comes before message in the parameter list, while the fields are assigned in the
   * other order. Call sites must follow the parameter order.
   */
  private ItemJmMessageDetailIconBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout body, @NonNull RelativeLayout header, @NonNull FrameLayout mask,
      @NonNull ImageView messageIV, @NonNull AutoJumpUrlTextView message, @NonNull TextView nameTV,
      @NonNull TextView serverInfoTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.mask = mask;
    this.message = message;
    this.messageIV = messageIV;
    this.nameTV = nameTV;
    this.serverInfoTV = serverInfoTV;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmMessageDetailIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMessageDetailIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // The manual attach below needs parent non-null when root is true. With false, the caller adds
    // getRoot() itself.
    View view = inflater.inflate(2131494018, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemJmMessageDetailIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296679;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131296928;
      FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // This id is typed as a RelativeLayout here, though the default and text row bindings look
      // up the same id as a LinearLayout. Each layout must match its own binding.
      id = 2131297575;
      RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView messageIV = ViewBindings.findChildViewById(rootView, id);
      if (messageIV == null) {
        break missingId;
      }

      id = 2131301654;
      AutoJumpUrlTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = 2131301658;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = 2131301659;
      TextView serverInfoTV = ViewBindings.findChildViewById(rootView, id);
      if (serverInfoTV == null) {
        break missingId;
      }

      id = 2131304428;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      // The arguments follow the constructor order, messageIV then message. The three TextView
      // arguments must stay in nameTV, serverInfoTV, timeTV order, since the compiler cannot tell
      // them apart.
      return new ItemJmMessageDetailIconBinding((FrameLayout) rootView, body, header, mask,
          messageIV, message, nameTV, serverInfoTV, timeTV);
    }
    // For example, if only timeTV is absent, id holds the last lookup's value and its name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
