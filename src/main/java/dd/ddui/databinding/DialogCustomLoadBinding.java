/*
 * Binds a layout with a LinearLayout root holding a required ProgressBar and two TextViews,
 * exposed as public final fields. Inflation always ends in bind, which looks each child up in a
 * fixed order and stops at the first one absent, naming its resource in a NullPointerException;
 * success yields an instance whose fields are all non-null.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class DialogCustomLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtViewMsg;

  private DialogCustomLoadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ProgressBar progressbar, @NonNull TextView txtTitle, @NonNull TextView txtViewMsg) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.progressbar = progressbar;
    this.txtTitle = txtTitle;
    this.txtViewMsg = txtViewMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root, not the parent, is returned; a null parent is fine
    // here unless attachToParent is true.
    View root = inflater.inflate(2131493526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLoadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = 2131297855;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = 2131297856;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = 2131297900;
      TextView txtViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMsg == null) {
        break missingId;
      }

      return new DialogCustomLoadBinding((LinearLayout) rootView, llRoot, progressbar, txtTitle,
          txtViewMsg);
    }
    // Example: if the ProgressBar is found but 2131297856 is not, id still holds 2131297856 at the
    // break, so that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
