/*
 * Inflates layout jm_message_setting and binds a ConstraintLayout root plus twelve looked-up
 * children. These include a ComposeView, two constraint Groups, a RecyclerView and several
 * TextView fields. inflate creates the tree and passes it to bind, which checks each id in turn
 * and throws NullPointerException naming the first one that is absent. The rootLayout field is not
 * a separate child: bind assigns it the root view itself, so rootLayout and getRoot() return the
 * same object.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.R;

public final class JmMessageSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and also exposed publicly as rootLayout; both refer to the one inflated
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id color and typed ComposeView; in the setting-detail binding the same id resolves
   * to a ConstraintLayout, so the type depends on which layout was inflated.
   */
  @NonNull
  public final ComposeView color;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView horizontalLine;

  @NonNull
  public final TextView lefttxt;

  @NonNull
  public final TextView midText;

  @NonNull
  public final Group muteTipGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group statusWilllHasReminderGroup;

  @NonNull
  public final RecyclerView statusWilllHasReminderList;

  @NonNull
  public final TextView statusWilllHasReminderTv;

  @NonNull
  public final TextView statusWilllHasReminderTv1;

  @NonNull
  public final TextView statusWilllHasReminderTv2;

  @NonNull
  public final TextView txtFreeReminderMore;

  private JmMessageSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView color, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView horizontalLine, @NonNull TextView lefttxt, @NonNull TextView midText,
      @NonNull Group muteTipGroup, @NonNull ConstraintLayout rootLayout,
      @NonNull Group statusWilllHasReminderGroup, @NonNull RecyclerView statusWilllHasReminderList,
      @NonNull TextView statusWilllHasReminderTv, @NonNull TextView statusWilllHasReminderTv1,
      @NonNull TextView statusWilllHasReminderTv2, @NonNull TextView txtFreeReminderMore) {
    this.rootView = rootView;
    this.color = color;
    this.contentLayout = contentLayout;
    this.horizontalLine = horizontalLine;
    this.lefttxt = lefttxt;
    this.midText = midText;
    this.muteTipGroup = muteTipGroup;
    this.rootLayout = rootLayout;
    this.statusWilllHasReminderGroup = statusWilllHasReminderGroup;
    this.statusWilllHasReminderList = statusWilllHasReminderList;
    this.statusWilllHasReminderTv = statusWilllHasReminderTv;
    this.statusWilllHasReminderTv1 = statusWilllHasReminderTv1;
    this.statusWilllHasReminderTv2 = statusWilllHasReminderTv2;
    this.txtFreeReminderMore = txtFreeReminderMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root, not parent; when attachToParent is
    // true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jm_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMessageSettingBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each lookup so the shared throw can name the first missing view; for
    // example, with lefttxt absent, color through horizontalLine pass and the message names
    // lefttxt.
    missingId: {
      id = R.id.color;
      ComposeView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      ImageView horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.lefttxt;
      TextView lefttxt = ViewBindings.findChildViewById(rootView, id);
      if (lefttxt == null) {
        break missingId;
      }

      id = R.id.midText;
      TextView midText = ViewBindings.findChildViewById(rootView, id);
      if (midText == null) {
        break missingId;
      }

      id = R.id.muteTipGroup;
      // Group is looked up like any other child; because the lookup is typed, an id that belongs
      // to another view class throws ClassCastException.
      Group muteTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (muteTipGroup == null) {
        break missingId;
      }

      // No lookup or null check, since rootLayout is the root itself; a root of another type fails
      // this cast with ClassCastException before any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.statusWilllHasReminderGroup;
      Group statusWilllHasReminderGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusWilllHasReminderGroup == null) {
        break missingId;
      }

      id = R.id.statusWilllHasReminderList;
      RecyclerView statusWilllHasReminderList = ViewBindings.findChildViewById(rootView, id);
      if (statusWilllHasReminderList == null) {
        break missingId;
      }

      id = R.id.statusWilllHasReminderTv;
      TextView statusWilllHasReminderTv = ViewBindings.findChildViewById(rootView, id);
      if (statusWilllHasReminderTv == null) {
        break missingId;
      }

      id = R.id.statusWilllHasReminderTv1;
      TextView statusWilllHasReminderTv1 = ViewBindings.findChildViewById(rootView, id);
      if (statusWilllHasReminderTv1 == null) {
        break missingId;
      }

      id = R.id.statusWilllHasReminderTv2;
      TextView statusWilllHasReminderTv2 = ViewBindings.findChildViewById(rootView, id);
      if (statusWilllHasReminderTv2 == null) {
        break missingId;
      }

      id = R.id.txtFreeReminderMore;
      TextView txtFreeReminderMore = ViewBindings.findChildViewById(rootView, id);
      if (txtFreeReminderMore == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the returned binding is null; the
      // root cast repeats the one made for rootLayout.
      return new JmMessageSettingBinding((ConstraintLayout) rootView, color, contentLayout,
          horizontalLine, lefttxt, midText, muteTipGroup, rootLayout, statusWilllHasReminderGroup,
          statusWilllHasReminderList, statusWilllHasReminderTv, statusWilllHasReminderTv1,
          statusWilllHasReminderTv2, txtFreeReminderMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
