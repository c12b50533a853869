/*
 * Binds a layout with a LinearLayout root and one required EditText. Inflate defers to bind, which
 * throws before construction if the input is missing, so messageInput is never null on an
 * instance.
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

public final class DdActivityAutoReplyMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText messageInput;

  private DdActivityAutoReplyMessageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText messageInput) {
    this.rootView = rootView;
    this.messageInput = messageInput;
  }

  /**
   * Narrows the root type to LinearLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityAutoReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityAutoReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params without attaching; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493037, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityAutoReplyMessageBinding bind(@NonNull View rootView) {
    // A null result means no descendant has this id; the exception below names its resource.
    EditText messageInput = ViewBindings.findChildViewById(rootView, 2131303075);
    if (messageInput == null) {
      String resourceName = rootView.getResources().getResourceName(2131303075);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast requires the bound root to be a LinearLayout.
    return new DdActivityAutoReplyMessageBinding((LinearLayout) rootView, messageInput);
  }
}
