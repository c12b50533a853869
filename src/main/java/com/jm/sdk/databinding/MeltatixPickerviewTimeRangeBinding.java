/*
 * Binds the time range picker layout to an object holding three text views (reset, cancel,
 * confirm) and four LoopView children named hour, hourMax, min and minMax. The layout is inflated
 * through either inflate overload, or an existing tree is passed to bind. bind resolves the seven
 * children one by one in a fixed order and builds the binding only if all are present. Otherwise
 * it throws with the resource name of the first one missing.
 */
package com.jm.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.sdk.R;
import com.meltatix.widget.wheelview.LoopView;

/**
 * The seven child references and the root are final, so a binding cannot be re-pointed at another
 * tree.
 */
public final class MeltatixPickerviewTimeRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The hour, hour_max, min and min_max ids map onto these four fields; only the two max ids gain
   * a camel-case suffix.
   */
  @NonNull
  public final LoopView hour;

  @NonNull
  public final LoopView hourMax;

  @NonNull
  public final LoopView min;

  @NonNull
  public final LoopView minMax;

  private MeltatixPickerviewTimeRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReset,
      @NonNull TextView cancel, @NonNull TextView confirm, @NonNull LoopView hour,
      @NonNull LoopView hourMax, @NonNull LoopView min, @NonNull LoopView minMax) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.cancel = cancel;
    this.confirm = confirm;
    this.hour = hour;
    this.hourMax = hourMax;
    this.min = min;
    this.minMax = minMax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeltatixPickerviewTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeltatixPickerviewTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.meltatix_pickerview_time_range, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeltatixPickerviewTimeRangeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if btn_reset, cancel and confirm are found but hour is not, id is left at R.id.hour
    // when the block is exited, and the message names that resource.
    missingId: {
      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.hour;
      LoopView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      // LoopView is assigned from the generic lookup, which returns any View subtype by inference,
      // so a view of another type under this id fails with ClassCastException.
      id = R.id.hour_max;
      LoopView hourMax = ViewBindings.findChildViewById(rootView, id);
      if (hourMax == null) {
        break missingId;
      }

      id = R.id.min;
      LoopView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.min_max;
      LoopView minMax = ViewBindings.findChildViewById(rootView, id);
      if (minMax == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout.
      return new MeltatixPickerviewTimeRangeBinding((LinearLayout) rootView, btnReset, cancel, confirm,
          hour, hourMax, min, minMax);
    }
    // Runs only when a break left the block early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
