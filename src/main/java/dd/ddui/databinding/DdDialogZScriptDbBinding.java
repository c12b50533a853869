/*
 * Binds a dialog layout whose root is a ScrollView to eleven views: two labels, five EditTexts,
 * three RadioButtons and a RadioGroup. Callers inflate through inflate or hand an existing root to
 * bind. bind looks up the eleven views one by one in a fixed order and constructs the binding only
 * after the last one is found. Any missing view aborts with a NullPointerException naming it, so
 * the fields never hold null. The fields are public and final, so callers work with the views
 * directly while the references themselves cannot change.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdDialogZScriptDbBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a LinearLayout, so both getRoot and the cast in bind use
   * that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final EditText thirdEdit;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final EditText fourthEdit;

  @NonNull
  public final EditText fifthEdit;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  @NonNull
  public final RadioGroup radioGroup;

  private DdDialogZScriptDbBinding(@NonNull ScrollView rootView, @NonNull TextView firstLabel,
      @NonNull RadioButton firstRadio, @NonNull EditText firstEdit, @NonNull EditText secondEdit,
      @NonNull EditText thirdEdit, @NonNull TextView secondLabel, @NonNull EditText fourthEdit,
      @NonNull EditText fifthEdit, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.firstRadio = firstRadio;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.secondLabel = secondLabel;
    this.fourthEdit = fourthEdit;
    this.fifthEdit = fifthEdit;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogZScriptDbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogZScriptDbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters. The explicit
    // addView does any attaching, which means a true attachToParent also needs a non-null parent.
    View root = inflater.inflate(2131493170, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogZScriptDbBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. When a lookup fails, id still names the view that was
    // not found, and the code after the block reports it.
    int id;
    missingId: {
      // The lookups run in field order. For example, if every view up to thirdEdit is found but
      // secondLabel is absent, id holds secondLabel's id at the break and the remaining five
      // lookups never run.
      id = 2131296828;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131296873;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = 2131298790;
      EditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = 2131298795;
      EditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = 2131298801;
      EditText thirdEdit = ViewBindings.findChildViewById(rootView, id);
      if (thirdEdit == null) {
        break missingId;
      }

      id = 2131305332;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131305333;
      EditText fourthEdit = ViewBindings.findChildViewById(rootView, id);
      if (fourthEdit == null) {
        break missingId;
      }

      id = 2131305334;
      EditText fifthEdit = ViewBindings.findChildViewById(rootView, id);
      if (fifthEdit == null) {
        break missingId;
      }

      id = 2131305335;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = 2131305338;
      RadioButton thirdRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = 2131305345;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several parameters
      // share a type, five EditTexts and three RadioButtons, so swapping two of them would still
      // compile but would bind the wrong views.
      return new DdDialogZScriptDbBinding((ScrollView) rootView, firstLabel, firstRadio, firstEdit,
          secondEdit, thirdEdit, secondLabel, fourthEdit, fifthEdit, secondRadio, thirdRadio,
          radioGroup);
    }
    // This code is reached only by a break. The resource name of the failed id becomes part of the
    // exception message, so the missing view can be identified without its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
