/*
 * Wraps the jm_msg_box layout and exposes its four TextViews, so a caller can fill them without
 * looking them up again. Either inflate overload creates the tree and hands it to bind. bind
 * requires every one of last_msg, last_msg_time, name and new_msg_count to be present, and casts
 * the root to LinearLayout.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.message.R;

public final class JmMsgBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final TextView lastMsgTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newMsgCount;

  private JmMsgBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView lastMsg,
      @NonNull TextView lastMsgTime, @NonNull TextView name, @NonNull TextView newMsgCount) {
    this.rootView = rootView;
    this.lastMsg = lastMsg;
    this.lastMsgTime = lastMsgTime;
    this.name = name;
    this.newMsgCount = newMsgCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMsgBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMsgBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent must be false when parent is null, since the next step calls addView on it.
    View root = inflater.inflate(R.layout.jm_msg_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMsgBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.last_msg;
      TextView lastMsg = rootView.findViewById(id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.last_msg_time;
      TextView lastMsgTime = rootView.findViewById(id);
      if (lastMsgTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // If, say, name and new_msg_count are both absent, id already holds R.id.name when the block
      // is left, so the exception names name and new_msg_count is never looked up.
      id = R.id.new_msg_count;
      TextView newMsgCount = rootView.findViewById(id);
      if (newMsgCount == null) {
        break missingId;
      }

      return new JmMsgBoxBinding((LinearLayout) rootView, lastMsg, lastMsgTime, name, newMsgCount);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
