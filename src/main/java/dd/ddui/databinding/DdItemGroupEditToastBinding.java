/*
 * Keeps typed references to the eight required children of one inflated layout with a LinearLayout
 * root: two text views, two nested LinearLayouts, three buttons and an EditText. The inflate
 * overloads inflate the layout and delegate to bind, which checks the children one by one and
 * builds the instance only when all eight are present. The fields are final and assigned once, so
 * callers can use them without null checks.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemGroupEditToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText inputField;

  private DdItemGroupEditToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout actionLayout, @NonNull Button confirmButton,
      @NonNull TextView messageText, @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull EditText inputField) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemGroupEditToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemGroupEditToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater returning the inflated root itself; attachment, when
    // asked for, happens through addView below.
    View root = inflater.inflate(2131493298, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemGroupEditToastBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order written, and only the first absence is reported: if both
    // confirmButton and okButton are missing, the exception names only the confirmButton ID,
    // because the break happens before okButton is searched.
    missingId: {
      id = 2131297747;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298009;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298010;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131301860;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131301861;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131301974;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131301975;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = 2131301977;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast then requires the root to be a
      // LinearLayout.
      return new DdItemGroupEditToastBinding((LinearLayout) rootView, titleText, contentLayout,
          actionLayout, confirmButton, messageText, cancelButton, okButton, inputField);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, and throws
    // Resources.NotFoundException if that ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
