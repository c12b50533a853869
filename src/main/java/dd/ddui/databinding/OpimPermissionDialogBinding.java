/*
 * Holds a LinearLayout dialog root with its content text and two buttons, fetched once by bind.
 * The inflate overloads create the tree and pass it to bind. bind checks the content view, then
 * the negative button, then the positive button, and throws naming the first missing one, so a
 * caller either gets all three views or none.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpimPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mdContent;

  @NonNull
  public final Button mdNegativeButton;

  @NonNull
  public final Button mdPositiveButton;

  private OpimPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mdContent,
      @NonNull Button mdNegativeButton, @NonNull Button mdPositiveButton) {
    this.rootView = rootView;
    this.mdContent = mdContent;
    this.mdNegativeButton = mdNegativeButton;
    this.mdPositiveButton = mdPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpimPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpimPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the add, when requested, happens below. The parent is still
    // passed so the root gets layout params from it.
    View root = inflater.inflate(2131494950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpimPermissionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131299579;
      TextView mdContent = ViewBindings.findChildViewById(rootView, id);
      if (mdContent == null) {
        break missingId;
      }

      id = 2131299581;
      Button mdNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (mdNegativeButton == null) {
        break missingId;
      }

      // If this lookup fails while the first two succeeded, id now holds this button's id, so the
      // thrown message names it rather than an earlier view.
      id = 2131299584;
      Button mdPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (mdPositiveButton == null) {
        break missingId;
      }

      return new OpimPermissionDialogBinding((LinearLayout) rootView, mdContent, mdNegativeButton,
          mdPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
