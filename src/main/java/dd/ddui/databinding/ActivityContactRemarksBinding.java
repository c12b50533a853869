/*
 * Binds a layout with a LinearLayout root and a single EditText found by ID. inflate inflates the
 * layout resource, optionally adds it to the parent, and calls bind. bind either returns a binding
 * holding both views or throws a NullPointerException naming the missing EditText ID.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText remarksInput;

  private ActivityContactRemarksBinding(@NonNull LinearLayout rootView,
      @NonNull EditText remarksInput) {
    this.rootView = rootView;
    this.remarksInput = remarksInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand inflates with no parent, so the root is detached and has no parent-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so the single-argument overload
    // always passes false.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactRemarksBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the same failure path as the larger bindings:
    // break, then report the ID held in id.
    missingId: {
      id = 2131297555;
      EditText remarksInput = ViewBindings.findChildViewById(rootView, id);
      if (remarksInput == null) {
        break missingId;
      }

      // The EditText is returned as a reference only, and its text is not read or set here. The
      // root cast requires a LinearLayout.
      return new ActivityContactRemarksBinding((LinearLayout) rootView, remarksInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
