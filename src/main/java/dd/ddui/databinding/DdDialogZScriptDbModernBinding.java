/*
 * Binds a layout with a NestedScrollView root to the same eleven views as
 * DdDialogZScriptDbBinding, under the same ids and in the same lookup order; only the root type
 * and the inflated layout differ. Callers reach bind either through inflate or by passing an
 * existing root. bind checks every view in turn and throws a NullPointerException naming the first
 * one that is missing, so a returned binding has all eleven fields set. Because the ids match,
 * code that reads these fields can treat either binding's views alike, but getRoot returns a
 * different type in each.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdDialogZScriptDbModernBinding implements ViewBinding {
  /**
   * The root type is the androidx NestedScrollView, and the cast in bind throws ClassCastException
   * if the inflated root is anything else.
   */
  @NonNull
  private final NestedScrollView rootView;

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

  private DdDialogZScriptDbModernBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView firstLabel, @NonNull RadioButton firstRadio, @NonNull EditText firstEdit,
      @NonNull EditText secondEdit, @NonNull EditText thirdEdit, @NonNull TextView secondLabel,
      @NonNull EditText fourthEdit, @NonNull EditText fifthEdit, @NonNull RadioButton secondRadio,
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogZScriptDbModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogZScriptDbModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters, and
    // addView attaches it when asked. That call requires a non-null parent.
    View root = inflater.inflate(2131493171, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogZScriptDbModernBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so that after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // The lookups follow the same order as in DdDialogZScriptDbBinding. For example, if
      // firstLabel and firstRadio are found but firstEdit is absent, the block ends with id set to
      // firstEdit's id, and none of the eight later views are searched.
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

      // Several parameters share a type, so the order of these arguments is what ties each view to
      // its field. The compiler would not catch two EditTexts or two RadioButtons being swapped.
      return new DdDialogZScriptDbModernBinding((NestedScrollView) rootView, firstLabel, firstRadio,
          firstEdit, secondEdit, thirdEdit, secondLabel, fourthEdit, fifthEdit, secondRadio,
          thirdRadio, radioGroup);
    }
    // This line runs only after a failed lookup. The failing id is turned into its resource name
    // so the exception message reads as a view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
