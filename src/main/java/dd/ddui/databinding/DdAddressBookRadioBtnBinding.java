/*
 * Binds a layout made of a single RadioButton, with no children to resolve. bind only checks for
 * null and casts, so the root and the radioButton field are the same object. The inflate overloads
 * build the view and hand it to bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dd.ddui.R;

public final class DdAddressBookRadioBtnBinding implements ViewBinding {
  @NonNull
  private final RadioButton root;

  @NonNull
  public final RadioButton radioButton;

  private DdAddressBookRadioBtnBinding(@NonNull final RadioButton root,
      @NonNull final RadioButton radioButton) {
    this.root = root;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return root;
  }

  @NonNull
  public static DdAddressBookRadioBtnBinding bind(@NonNull final View rootView) {
    // Explicit check, since without child lookups nothing else would reject a null view before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the button, so radioButton and getRoot() return the same reference; a
    // root of another type throws ClassCastException.
    final RadioButton radioButton = (RadioButton) rootView;
    return new DdAddressBookRadioBtnBinding((RadioButton) rootView, radioButton);
  }

  @NonNull
  public static DdAddressBookRadioBtnBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdAddressBookRadioBtnBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached so parent only contributes layout parameters; a null parent with
    // attachToParent true fails at addView.
    final View root = inflater.inflate(R.layout.dd_address_book_radio_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
