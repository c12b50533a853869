/*
 * Gives typed access to a list dialog layout: a LinearLayout root containing a content
 * LinearLayout, a title, a confirm button and a ListView. inflate inflates without attaching, adds
 * the view to parent only when asked, then calls bind. bind resolves the four children in order
 * and either builds the binding or throws NullPointerException naming the first missing view.
 * Callers set the title, attach an adapter to itemList and handle confirmButton through the public
 * fields.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * List dialog layout
 */
public final class LayoutListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ListView itemList;

  /**
   * The constructor is private, so bind, which has already verified each reference, is the only
   * place that creates instances.
   */
  private LayoutListDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull Button confirmButton, @NonNull ListView itemList) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutListDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutListDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the dialog root. When attachToParent is true, parent
    // must be non-null for addView.
    View root = layoutInflater.inflate(2131494656, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListDialogBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves it naming the failed view. For example,
    // if only the ListView is missing, the first three lookups succeed and the error names the
    // fourth ID.
    missingId: {
      id = 2131300845;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131300846;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131300856;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131300857;
      ListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Unlike contentLayout, the root is not looked up: it is cast, and throws ClassCastException
      // if it is not a LinearLayout.
      return new LayoutListDialogBinding((LinearLayout) rootView, contentLayout, titleText,
          confirmButton, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
