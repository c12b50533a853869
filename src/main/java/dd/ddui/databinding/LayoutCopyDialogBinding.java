/*
 * Binds a RelativeLayout-rooted layout containing two LinearLayouts, two Buttons, an EditText and
 * a TextView to typed fields. inflate builds the tree from its layout resource and passes the root
 * to bind, which looks the six children up in a fixed order and constructs the binding only when
 * all are present. A missing child ends the call with a NullPointerException naming its id, so no
 * caller gets a binding with null fields.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCopyDialogBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView textView;

  private LayoutCopyDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull EditText editText,
      @NonNull Button secondButton, @NonNull LinearLayout secondLinearLayout,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.button = button;
    this.editText = editText;
    this.secondButton = secondButton;
    this.secondLinearLayout = secondLinearLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494624, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each break skips the return and leaves id on the failed lookup. For example, if the EditText
    // and the TextView are both missing, only the EditText's id is reported, since it is looked up
    // third and the TextView last.
    missingId: {
      id = 2131300840;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131300841;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131300843;
      // A view at this id that is not an EditText fails with a ClassCastException on assignment
      // instead of giving a null result.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131300844;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131300845;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131300846;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the RelativeLayout cast throws
      // ClassCastException for a root of another class.
      return new LayoutCopyDialogBinding((RelativeLayout) rootView, linearLayout, button, editText,
          secondButton, secondLinearLayout, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
