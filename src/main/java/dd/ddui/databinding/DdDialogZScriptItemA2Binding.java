/*
 * Binds the two TextViews of the dd_dialog_z_script_item_a2 layout: inflate builds the layout and
 * passes its root to bind, which finds both ids and builds the object, or throws naming the first
 * one missing.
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

import dd.ddui.R;

public final class DdDialogZScriptItemA2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zScriptItem1;

  @NonNull
  public final TextView zScriptItem2;

  private DdDialogZScriptItemA2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView zScriptItem1, @NonNull TextView zScriptItem2) {
    this.rootView = rootView;
    this.zScriptItem1 = zScriptItem1;
    this.zScriptItem2 = zScriptItem2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogZScriptItemA2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogZScriptItemA2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row's own root, with parent only supplying
    // LayoutParams; attaching is done explicitly when asked.
    View root = inflater.inflate(R.layout.dd_dialog_z_script_item_a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogZScriptItemA2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If z_script_item1 is absent, the break leaves id at that value, so the exception names it
    // even when z_script_item2 is also missing.
    missingId: {
      id = R.id.z_script_item1;
      TextView zScriptItem1 = ViewBindings.findChildViewById(rootView, id);
      if (zScriptItem1 == null) {
        break missingId;
      }

      id = R.id.z_script_item2;
      TextView zScriptItem2 = ViewBindings.findChildViewById(rootView, id);
      if (zScriptItem2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view message.
      return new DdDialogZScriptItemA2Binding((LinearLayout) rootView, zScriptItem1, zScriptItem2);
    }
    // Reached only through a break; the id is turned into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
