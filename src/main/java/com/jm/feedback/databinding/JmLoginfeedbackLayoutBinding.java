/*
 * View binding for the jm_loginfeedback_layout layout, holding fourteen child views under a
 * ConstraintLayout root. bind looks up each child by a literal numeric id in a fixed order and
 * returns only once all fourteen are found; the first absent child aborts with a
 * NullPointerException naming its resource. inflate inflates without attaching, adds the view to
 * the parent when asked, then calls bind, so both entry points run the same checks.
 */
package com.jm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.feedback.R;
import com.jm.ui.ShadowLayout;

/**
 * Every public field is final and set once in the private constructor, so a binding records the
 * children as they were found when bind ran.
 */
public final class JmLoginfeedbackLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final RecyclerView feedbackList;

  /**
   * Found by id like the other children, unlike the image item binding, whose container is its
   * root.
   */
  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView inputTitle;

  @NonNull
  public final EditText inputFirst;

  @NonNull
  public final TextView inputFirstLabel;

  @NonNull
  public final EditText inputSecond;

  @NonNull
  public final TextView inputSecondLabel;

  @NonNull
  public final TextView serviceText;

  /**
   * Both separators are typed as plain View, so bind checks only that they exist, not their widget
   * class.
   */
  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private JmLoginfeedbackLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView labelFour, @NonNull ShadowLayout shadowLayout, @NonNull TextView labelTwo,
      @NonNull EditText feedbackInput, @NonNull RecyclerView feedbackList,
      @NonNull ConstraintLayout inputLayout, @NonNull TextView inputTitle,
      @NonNull EditText inputFirst, @NonNull TextView inputFirstLabel,
      @NonNull EditText inputSecond, @NonNull TextView inputSecondLabel,
      @NonNull TextView serviceText, @NonNull View separatorFirst, @NonNull View separatorSecond) {
    this.rootLayout = rootLayout;
    this.labelFour = labelFour;
    this.shadowLayout = shadowLayout;
    this.labelTwo = labelTwo;
    this.feedbackInput = feedbackInput;
    this.feedbackList = feedbackList;
    this.inputLayout = inputLayout;
    this.inputTitle = inputTitle;
    this.inputFirst = inputFirst;
    this.inputFirstLabel = inputFirstLabel;
    this.inputSecond = inputSecond;
    this.inputSecondLabel = inputSecondLabel;
    this.serviceText = serviceText;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static JmLoginfeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmLoginfeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, only supplies layout params here; attachToParent is handled below.
    View root = inflater.inflate(R.layout.jm_loginfeedback_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmLoginfeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before searching, so a break leaves id at the first missing view, and
    // later views are never searched.
    missingId: {
      // These ids are numeric literals rather than R.id references; if one does not match this
      // layout's compiled id, bind fails at that lookup.
      id = 2131296820;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131296821;
      // findChildViewById is generic, so the assignment casts to ShadowLayout; a view of another
      // class at this id throws ClassCastException rather than taking the missing-id path.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = 2131296863;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297803;
      EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = 2131298728;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = 2131300784;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131303550;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      id = 2131304510;
      EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = 2131304511;
      TextView inputFirstLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstLabel == null) {
        break missingId;
      }

      id = 2131304512;
      EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = 2131304513;
      TextView inputSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputSecondLabel == null) {
        break missingId;
      }

      id = 2131304514;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = 2131305177;
      View separatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (separatorFirst == null) {
        break missingId;
      }

      id = 2131305178;
      View separatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (separatorSecond == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the arguments follow the constructor's order,
      // which is the same as the lookup order.
      return new JmLoginfeedbackLayoutBinding((ConstraintLayout) rootView, labelFour, shadowLayout,
          labelTwo, feedbackInput, feedbackList, inputLayout, inputTitle, inputFirst,
          inputFirstLabel, inputSecond, inputSecondLabel, serviceText, separatorFirst,
          separatorSecond);
    }
    // Reached only through a break; if inputSecond were absent, for example, the message would
    // name its resource, not inputFirst's.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's NonNull contract, since it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
