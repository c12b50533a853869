/*
 * Binds a dialog layout with a LinearLayout root and nine children: layouts, text views, an
 * AutoClearEditText and title and message views. bind resolves the nine in a fixed order and
 * throws naming the first one missing. Two ids come from the R class imported from the
 * constraintlayout library, the rest are hard-coded values. The inflate overloads build the tree
 * and delegate to bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.sdk.imui.widget.AutoClearEditText;

public final class DdBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final AutoClearEditText editText;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView titleView;

  private DdBaseDialogBinding(@NonNull final LinearLayout root,
      @NonNull final LinearLayout contentLayout, @NonNull final TextView firstTextView,
      @NonNull final TextView secondTextView, @NonNull final AutoClearEditText editText,
      @NonNull final TextView messageView, @NonNull final RelativeLayout relativeLayout,
      @NonNull final LinearLayout linearLayout, @NonNull final TextView thirdTextView,
      @NonNull final TextView titleView) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.editText = editText;
    this.messageView = messageView;
    this.relativeLayout = relativeLayout;
    this.linearLayout = linearLayout;
    this.thirdTextView = thirdTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DdBaseDialogBinding bind(@NonNull final View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Nine lookups follow in the order the fields are declared; each reassigns id first, so the
      // exception always names the lookup that failed.
      id = 2131296703;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296904;
      final TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297524;
      final TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131297999;
      // The result is typed as AutoClearEditText, so a plain EditText under this id throws
      // ClassCastException instead of a missing-view error.
      final AutoClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // This id is R.id.message from the imported constraintlayout R, not from the app's R; the
      // layout must use that same id for the lookup to succeed.
      id = R.id.message;
      final TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2131301607;
      // A RelativeLayout is required here; a view of another type under this id fails with
      // ClassCastException.
      final RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131303087;
      final LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131303110;
      final TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Like message, this uses R.id.title from the imported library R.
      id = R.id.title;
      final TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments follow field order, so a change to the field list must be mirrored in the
      // constructor and in this call.
      return new DdBaseDialogBinding((LinearLayout) rootView, contentLayout, firstTextView,
          secondTextView, editText, messageView, relativeLayout, linearLayout, thirdTextView,
          titleView);
    }
    // getResourceName works for both the library ids and the hard-coded ones, as long as the id
    // exists in the app's resources.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdBaseDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdBaseDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Fully qualified because the imported R refers to the constraintlayout package, not to the
    // app's layouts.
    final View root = inflater.inflate(dd.ddui.R.layout.dd_base_dialog, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
