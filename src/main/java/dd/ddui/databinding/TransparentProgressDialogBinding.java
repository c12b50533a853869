/*
 * Binds a RelativeLayout root holding a plain View named bg and a ProgressBar, exposing both as
 * final fields. inflate builds the tree and passes it to bind, which looks up bg first and the
 * progress bar second, and throws naming whichever is missing first.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TransparentProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ProgressBar progressBar;

  private TransparentProgressDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bg,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bg = bg;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransparentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransparentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the explicit addView below is the only attach. It needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131495075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransparentProgressDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131298029;
      // bg is found as a plain View, so any view type with this id satisfies the lookup. A caller
      // needing a subtype must cast it.
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = 2131302153;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new TransparentProgressDialogBinding((RelativeLayout) rootView, bg, progressBar);
    }
    // If both children are missing, id still holds bg's id, because the break happens at the first
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
