/*
 * Gives typed access to a LinearLayout root and seventeen child views of one layout. These are
 * nine TextViews, two EditTexts, a RadioGroup, two RadioButtons, two LinearLayouts and a
 * SlideRecyclerView. inflate builds the tree and hands it to bind. bind looks up every child in a
 * fixed order and passes them to the private constructor, or throws on the first one it cannot
 * find. The fields are final and filled once, so they keep pointing at these view objects even if
 * the tree is later changed.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v3.widgets.SlideRecyclerView;

public final class DdDialogProductRecommendInviteOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * bind looks up each RadioButton from the root on its own. It does not check that either button
   * sits inside radioGroup.
   */
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final LinearLayout secondLinearLayout;

  /**
   * SlideRecyclerView is a project widget. bind only checks that a view with its id exists and has
   * this type.
   */
  @NonNull
  public final SlideRecyclerView slideRecyclerView;

  private DdDialogProductRecommendInviteOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView sixthTextView,
      @NonNull TextView seventhTextView, @NonNull LinearLayout linearLayout,
      @NonNull TextView eighthTextView, @NonNull EditText firstEditText,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton firstRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull TextView ninthTextView,
      @NonNull EditText secondEditText, @NonNull LinearLayout secondLinearLayout,
      @NonNull SlideRecyclerView slideRecyclerView) {
    // Reached only from bind, after all seventeen views passed their null checks. Nothing here
    // validates them again.
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.linearLayout = linearLayout;
    this.eighthTextView = eighthTextView;
    this.firstEditText = firstEditText;
    this.radioGroup = radioGroup;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.ninthTextView = ninthTextView;
    this.secondEditText = secondEditText;
    this.secondLinearLayout = secondLinearLayout;
    this.slideRecyclerView = slideRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogProductRecommendInviteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. The returned root has no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogProductRecommendInviteOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps it from attaching. The parent still provides layout
    // params, and the addView below attaches on request. A true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(2131493152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogProductRecommendInviteOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If rootView has no view with this id, bind stops at the first check. The error then names
      // this id, and none of the other sixteen lookups run.
      id = 2131298814;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131298815;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131298816;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131298818;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131298819;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = 2131298827;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = 2131298828;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = 2131298829;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131298832;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = 2131298833;
      // The lookup result is cast to EditText on assignment. A view with this id of another type
      // throws a ClassCastException rather than the missing-view error.
      EditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = 2131298834;
      // Found by id only. Its checked button or listeners are not touched during binding.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131298835;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131298836;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131298837;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = 2131298838;
      EditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = 2131298839;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131298840;
      // This is the last required child. Only when it is also found does control reach the
      // constructor call below.
      SlideRecyclerView slideRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (slideRecyclerView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child lookup succeeds. A root of another
      // type then fails with a ClassCastException.
      return new DdDialogProductRecommendInviteOrderBinding((LinearLayout) rootView, firstTextView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, linearLayout, eighthTextView, firstEditText, radioGroup,
          firstRadioButton, secondRadioButton, ninthTextView, secondEditText, secondLinearLayout,
          slideRecyclerView);
    }
    // Reached only through a break, so id holds the value set just before the lookup that failed.
    // getResourceName converts it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
