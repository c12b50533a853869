/*
 * Binds a message detail row rooted at a FrameLayout, finding a header, mask, body, an
 * AutoJumpUrlTextView message, and name, server info and time texts by id. inflate creates the
 * view, attaches it to the parent only on request, and passes it to bind. bind fills all seven
 * children or throws an exception naming the missing id, so callers can use every field without
 * null checks.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.widget.AutoJumpUrlTextView;

public final class ItemJmMessageDetailDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout mask;

  /**
   * A view of another type at this id fails with ClassCastException when bind assigns it to this
   * type.
   */
  @NonNull
  public final AutoJumpUrlTextView message;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView serverInfoTV;

  @NonNull
  public final TextView timeTV;

  private ItemJmMessageDetailDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull RelativeLayout header, @NonNull FrameLayout mask,
      @NonNull AutoJumpUrlTextView message, @NonNull TextView nameTV, @NonNull TextView serverInfoTV,
      @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.mask = mask;
    this.message = message;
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
  public static ItemJmMessageDetailDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMessageDetailDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // parent is used here only for layout parameters. It must be non-null when root is true, since
    // addView is called on it.
    View view = inflater.inflate(2131494017, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemJmMessageDetailDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending id order, not field order. id is set before each search, so a break
    // leaves it pointing at the failed lookup.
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

      id = 2131297575;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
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

      // The three TextView arguments share a type, so their order here must match the
      // constructor's nameTV, serverInfoTV, timeTV order, or views land in the wrong fields.
      return new ItemJmMessageDetailDefaultBinding((FrameLayout) rootView, body, header, mask,
          message, nameTV, serverInfoTV, timeTV);
    }
    // Example: if header, mask and body are found but message is absent, id stays at the fourth
    // lookup and that resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
