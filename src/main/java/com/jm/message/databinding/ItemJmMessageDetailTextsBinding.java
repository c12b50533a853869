/*
 * Binds a text-only message detail row rooted at a FrameLayout, finding a header, mask, body, and
 * name, server info and time texts by id; there is no message text view here. inflate creates the
 * view, attaches it only when asked and calls bind. bind returns a full holder or throws naming
 * the first missing id.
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

public final class ItemJmMessageDetailTextsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout mask;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final TextView serverInfoTV;

  @NonNull
  public final TextView timeTV;

  private ItemJmMessageDetailTextsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout body, @NonNull RelativeLayout header, @NonNull FrameLayout mask,
      @NonNull TextView nameTV, @NonNull TextView serverInfoTV, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.mask = mask;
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
  public static ItemJmMessageDetailTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMessageDetailTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean root) {
    // parent supplies layout parameters only. The addView below needs it non-null whenever root is
    // true.
    View view = inflater.inflate(2131494019, parent, false);
    if (root) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemJmMessageDetailTextsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves it on the failing lookup, and later children
    // are not searched.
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

      // nameTV follows body directly with no message lookup, so this row's layout need not contain
      // the message id used by the other detail rows.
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

      // The three TextViews share one type, so their order must match the constructor, or names,
      // server info and times land in each other's fields.
      return new ItemJmMessageDetailTextsBinding((FrameLayout) rootView, body, header, mask, nameTV,
          serverInfoTV, timeTV);
    }
    // Example: if mask is missing, the break comes after the second lookup and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
