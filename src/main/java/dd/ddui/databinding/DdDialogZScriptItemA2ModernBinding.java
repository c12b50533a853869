/*
 * Binds the two TextViews of the dd_dialog_z_script_item_a2_modern layout with the same ids and
 * root type as the non-modern item binding. inflate builds the layout and passes its root to bind.
 * bind either returns an object with both fields set or throws.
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

/**
 * Fields are final and set only by the private constructor, so each instance stays tied to one
 * inflated row.
 */
public final class DdDialogZScriptItemA2ModernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zScriptItem1;

  @NonNull
  public final TextView zScriptItem2;

  private DdDialogZScriptItemA2ModernBinding(@NonNull LinearLayout rootView,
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
  public static DdDialogZScriptItemA2ModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogZScriptItemA2ModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned root is the row itself; the parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.dd_dialog_z_script_item_a2_modern, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, otherwise addView throws
      // NullPointerException; attaching happens before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogZScriptItemA2ModernBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id left at that id. If both ids are missing, only
    // z_script_item1 is reported.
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

      // Runs only after both lookups succeed; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      return new DdDialogZScriptItemA2ModernBinding((LinearLayout) rootView, zScriptItem1,
          zScriptItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
