/*
 * Binds a dialog layout whose root is a LinearLayout to a status TextView, a RecyclerView and a
 * title TextView. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated root to bind. Both routes end in bind, which looks up each child and builds
 * the binding only when all three are present, so a returned binding never holds a null field.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdDialogUserSwitchStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DdDialogUserSwitchStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView statusText, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogUserSwitchStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogUserSwitchStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters. The explicit
    // addView below does any attaching, which means a true attachToParent also needs a non-null
    // parent.
    View root = inflater.inflate(2131493165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogUserSwitchStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup breaks out of this block at its first null result and skips the constructor. For
    // example, if statusText is found but list is not, id still holds the list's id when control
    // reaches the error code below.
    missingId: {
      id = 2131297535;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131303247;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DdDialogUserSwitchStatusBinding((LinearLayout) rootView, statusText, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
