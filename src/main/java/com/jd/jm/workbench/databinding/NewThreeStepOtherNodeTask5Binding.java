/*
 * Binds the new_three_step_other_node_task5 layout: the ConstraintLayout root plus five required
 * descendants. inflate inflates the layout without attaching, adds it to parent on request, and
 * calls bind, which resolves the ids in order and throws NullPointerException naming the first one
 * that is missing.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class NewThreeStepOtherNodeTask5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries the line id is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView middleContent;

  @NonNull
  public final TextView t0;

  @NonNull
  public final ImageView t1;

  @NonNull
  public final TextView t2;

  private NewThreeStepOtherNodeTask5Binding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull RecyclerView middleContent, @NonNull TextView t0,
      @NonNull ImageView t1, @NonNull TextView t2) {
    this.rootView = rootView;
    this.line = line;
    this.middleContent = middleContent;
    this.t0 = t0;
    this.t1 = t1;
    this.t2 = t2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewThreeStepOtherNodeTask5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; attaching after inflation keeps the returned root
   * as the layout's own top view for bind.
   */
  @NonNull
  public static NewThreeStepOtherNodeTask5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_three_step_other_node_task5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewThreeStepOtherNodeTask5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This lookup and the next three use literal integer ids instead of R.id fields, so the
      // compiler does not tie them to the layout. A mismatch shows up only at runtime, through the
      // null check or through the ClassCastException from the generic lookup's cast to the
      // declared type.
      id = 2131302616;
      RecyclerView middleContent = ViewBindings.findChildViewById(rootView, id);
      if (middleContent == null) {
        break missingId;
      }

      id = 2131304405;
      TextView t0 = ViewBindings.findChildViewById(rootView, id);
      if (t0 == null) {
        break missingId;
      }

      id = 2131304457;
      ImageView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = 2131304458;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      return new NewThreeStepOtherNodeTask5Binding((ConstraintLayout) rootView, line, middleContent,
          t0, t1, t2);
    }
    // Reached only after a break, with id holding the number whose lookup returned null;
    // getResourceName converts it for the message, and itself throws Resources.NotFoundException
    // if the number is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
