/*
 * Exposes the ConstraintLayout root of the new_three_step_node_one_task5 layout and six of its
 * descendants as final, typed fields. The inflate overloads inflate the layout, attach it to a
 * parent only on request, and pass the root to bind, which also serves callers who already hold an
 * inflated tree. bind looks the six ids up in a fixed order and builds the binding only if all of
 * them are present.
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

public final class NewThreeStepNodeOneTask5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptySpaceText;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final RecyclerView middleContent;

  @NonNull
  public final TextView t0;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  private NewThreeStepNodeOneTask5Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptySpaceText, @NonNull ImageView lineImage,
      @NonNull RecyclerView middleContent, @NonNull TextView t0, @NonNull TextView t1,
      @NonNull TextView t2) {
    this.rootView = rootView;
    this.emptySpaceText = emptySpaceText;
    this.lineImage = lineImage;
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
  public static NewThreeStepNodeOneTask5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned view is the layout's own root with
   * LayoutParams from parent; passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static NewThreeStepNodeOneTask5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_three_step_node_one_task5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewThreeStepNodeOneTask5Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this labelled block leaves it holding
    // the id that was not found. Each result's declared type is the cast target of the generic
    // lookup, so a view of another class throws ClassCastException.
    missingId: {
      id = R.id.empty_space_text;
      TextView emptySpaceText = ViewBindings.findChildViewById(rootView, id);
      if (emptySpaceText == null) {
        break missingId;
      }

      id = R.id.line_image;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.middle_content;
      RecyclerView middleContent = ViewBindings.findChildViewById(rootView, id);
      if (middleContent == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView t0 = ViewBindings.findChildViewById(rootView, id);
      if (t0 == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = ViewBindings.findChildViewById(rootView, id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = ViewBindings.findChildViewById(rootView, id);
      if (t2 == null) {
        break missingId;
      }

      // Only reached with all six views non-null; the root cast requires the tree's top view to be
      // a ConstraintLayout.
      return new NewThreeStepNodeOneTask5Binding((ConstraintLayout) rootView, emptySpaceText,
          lineImage, middleContent, t0, t1, t2);
    }
    // For a missing line_image, for example, the message ends in id/line_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
