/*
 * Binds the jm_set_msg_warn layout, whose root is a RelativeLayout, to seventeen public final
 * fields, four of them SwitchView instances. inflate loads the layout and hands its root to bind,
 * which can also be called directly on a root inflated elsewhere. bind searches for each child by
 * id in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * It calls the private constructor only when all seventeen are found, so a binding never holds a
 * null field. Every field comes from a lookup below the root; none is the root itself.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;

public final class JmSetMsgWarnBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is exposed only through getRoot, and no public field refers
   * to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RelativeLayout rlA;

  @NonNull
  public final RelativeLayout rlB;

  @NonNull
  public final TextView tvB;

  @NonNull
  public final SwitchView switchA;

  @NonNull
  public final SwitchView switchB;

  @NonNull
  public final RelativeLayout rlC;

  @NonNull
  public final SwitchView switchC;

  @NonNull
  public final RelativeLayout rlD;

  @NonNull
  public final SwitchView switchD;

  @NonNull
  public final TextView tvD1;

  @NonNull
  public final TextView tvD2;

  @NonNull
  public final RelativeLayout rlE;

  @NonNull
  public final TextView tvFooter;

  /**
   * Private, reached only from bind after all seventeen lookups have returned non-null views.
   */
  private JmSetMsgWarnBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rl0,
      @NonNull ImageView img1, @NonNull RelativeLayout rl2, @NonNull TextView tv2,
      @NonNull RelativeLayout rlA, @NonNull RelativeLayout rlB, @NonNull TextView tvB,
      @NonNull SwitchView switchA, @NonNull SwitchView switchB, @NonNull RelativeLayout rlC,
      @NonNull SwitchView switchC, @NonNull RelativeLayout rlD, @NonNull SwitchView switchD,
      @NonNull TextView tvD1, @NonNull TextView tvD2, @NonNull RelativeLayout rlE,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.rl0 = rl0;
    this.img1 = img1;
    this.rl2 = rl2;
    this.tv2 = tv2;
    this.rlA = rlA;
    this.rlB = rlB;
    this.tvB = tvB;
    this.switchA = switchA;
    this.switchB = switchB;
    this.rlC = rlC;
    this.switchC = switchC;
    this.rlD = rlD;
    this.switchD = switchD;
    this.tvD1 = tvD1;
    this.tvD2 = tvD2;
    this.rlE = rlE;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSetMsgWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params, so its own layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSetMsgWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout params. The addView below attaches the root and requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jm_set_msg_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSetMsgWarnBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left and its id is reported.
    int id;
    missingId: {
      // This lookup uses the R.id field; the missing-view message resolves its name from
      // resources.
      id = R.id.rl0;
      RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The order of these checks, not the order in the layout, decides which id a failure
      // reports.
      id = R.id.rlA;
      RelativeLayout rlA = ViewBindings.findChildViewById(rootView, id);
      if (rlA == null) {
        break missingId;
      }

      id = R.id.rlB;
      RelativeLayout rlB = ViewBindings.findChildViewById(rootView, id);
      if (rlB == null) {
        break missingId;
      }

      id = R.id.tvB;
      TextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.switchA;
      // findChildViewById is generic, so its result is cast to SwitchView here. A view with this
      // id but of another class fails with ClassCastException instead of the missing-view message.
      SwitchView switchA = ViewBindings.findChildViewById(rootView, id);
      if (switchA == null) {
        break missingId;
      }

      id = R.id.switchB;
      SwitchView switchB = ViewBindings.findChildViewById(rootView, id);
      if (switchB == null) {
        break missingId;
      }

      id = R.id.rlC;
      RelativeLayout rlC = ViewBindings.findChildViewById(rootView, id);
      if (rlC == null) {
        break missingId;
      }

      id = R.id.switchC;
      SwitchView switchC = ViewBindings.findChildViewById(rootView, id);
      if (switchC == null) {
        break missingId;
      }

      id = R.id.rlD;
      RelativeLayout rlD = ViewBindings.findChildViewById(rootView, id);
      if (rlD == null) {
        break missingId;
      }

      id = R.id.switchD;
      SwitchView switchD = ViewBindings.findChildViewById(rootView, id);
      if (switchD == null) {
        break missingId;
      }

      id = R.id.tvD1;
      TextView tvD1 = ViewBindings.findChildViewById(rootView, id);
      if (tvD1 == null) {
        break missingId;
      }

      id = R.id.tvD2;
      TextView tvD2 = ViewBindings.findChildViewById(rootView, id);
      if (tvD2 == null) {
        break missingId;
      }

      id = R.id.rlE;
      RelativeLayout rlE = ViewBindings.findChildViewById(rootView, id);
      if (rlE == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // This root cast runs only after all lookups have passed, and it throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new JmSetMsgWarnBinding((RelativeLayout) rootView, rl0, img1, rl2, tv2, rlA, rlB, tvB,
          switchA, switchB, rlC, switchC, rlD, switchD, tvD1, tvD2, rlE, tvFooter);
    }
    // id holds the last id assigned before the break. For example, if switchB and tvFooter are
    // both missing, the exception names switchB, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
