/*
 * Binds a chat item's robot-flag layout to typed fields: the LinearLayout root and two required
 * children, a flag layout and a flag text. Either inflate builds the view tree and hands it to
 * bind, or a caller passes an existing view straight to bind. The private constructor only stores
 * what bind found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatRightRobotFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flagLayout;

  @NonNull
  public final LinearLayout flagContainer;

  @NonNull
  public final TextView flagText;

  private DdItemChatRightRobotFlagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flagLayout, @NonNull LinearLayout flagContainer,
      @NonNull TextView flagText) {
    this.rootView = rootView;
    this.flagLayout = flagLayout;
    this.flagContainer = flagContainer;
    this.flagText = flagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatRightRobotFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatRightRobotFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching the view. Attaching happens below only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(2131493276, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatRightRobotFlagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = 2131297166;
      LinearLayout flagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flagLayout == null) {
        break missingId;
      }

      // The root itself serves as the container. This cast throws ClassCastException if the view
      // is not a LinearLayout, and it runs only after flagLayout was found.
      LinearLayout flagContainer = (LinearLayout) rootView;

      id = 2131297169;
      TextView flagText = ViewBindings.findChildViewById(rootView, id);
      if (flagText == null) {
        break missingId;
      }

      return new DdItemChatRightRobotFlagBinding(flagContainer, flagLayout, flagContainer,
          flagText);
    }
    // Reached only through a break, with id still holding the lookup that returned null. The
    // resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
