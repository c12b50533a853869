/*
 * Holds typed references into a layout whose LinearLayout root contains a required ImageView and
 * TextView. Instances come only from bind, called directly or via inflate, and bind throws instead
 * of returning when either child is missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class GroupChatUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance passes through bind's checks before its fields are set.
   */
  private GroupChatUserItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView headImage,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupChatUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupChatUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493707, parent, false);
    // addView runs before bind, so a binding failure below leaves the view already attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupChatUserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131298440;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = 2131298441;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; headImage and txtName are already known
      // non-null here.
      return new GroupChatUserItemBinding((LinearLayout) rootView, headImage, txtName);
    }
    // Example: if 2131298440 resolves but 2131298441 does not, id is 2131298441 at this point and
    // its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
