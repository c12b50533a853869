/*
 * Binds the views of the task detail header layout: inflate creates the layout and hands its root
 * to bind, which looks up thirteen required children by id and stores them, with the root, in
 * final fields. Fields are set only in the private constructor, so every instance comes from bind,
 * and bind either returns a binding whose views are all present or throws.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.task.R;

public final class JmTaskDetailHeaderLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view below is final and found under rootView by bind, which throws rather than
   * store null.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private JmTaskDetailHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View divider, @NonNull LinearLayout infoLayout,
      @NonNull LinearLayout topLayout, @NonNull TextView amountText, @NonNull TextView labelText,
      @NonNull TextView nameText, @NonNull TextView remarkText, @NonNull TextView statusText,
      @NonNull TextView timeText, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.infoLayout = infoLayout;
    this.topLayout = topLayout;
    this.amountText = amountText;
    this.labelText = labelText;
    this.nameText = nameText;
    this.remarkText = remarkText;
    this.statusText = statusText;
    this.timeText = timeText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskDetailHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root itself; with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.jm_task_detail_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskDetailHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break out of this labeled block leaves it holding the
    // id that was not found; the lines after the block use it to build the error.
    missingId: {
      // Lookups run in ascending id order and stop at the first miss, so with several views absent
      // only the earliest one is reported.
      id = 2131301073;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131303454;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131303455;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131303456;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131303661;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131304084;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131304092;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131304706;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131304741;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131304747;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131304748;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = 2131304749;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131304825;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a LinearLayout, and only
      // after all thirteen children were found.
      return new JmTaskDetailHeaderLayoutBinding((LinearLayout) rootView, bottomLayout, divider,
          infoLayout, topLayout, amountText, labelText, nameText, remarkText, statusText, timeText,
          tipText, titleText, valueText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
