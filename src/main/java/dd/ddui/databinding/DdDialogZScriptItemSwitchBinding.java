/*
 * Binds the off button, label and on button of the dd_dialog_z_script_item_switch layout. inflate
 * builds the layout and passes its root to bind, which looks up the three views in that order. It
 * builds the object only when all three exist. Otherwise it throws an exception naming the first
 * id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * Only the private constructor sets the fields, so an instance always has all three views present.
 */
public final class DdDialogZScriptItemSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two RadioButtons are bound as separate fields; nothing here groups them or keeps their
   * checked states exclusive.
   */
  @NonNull
  public final RadioButton zScriptSwitchOff;

  @NonNull
  public final TextView zScriptSwitchText;

  @NonNull
  public final RadioButton zScriptSwitchOn;

  private DdDialogZScriptItemSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton zScriptSwitchOff, @NonNull TextView zScriptSwitchText,
      @NonNull RadioButton zScriptSwitchOn) {
    this.rootView = rootView;
    this.zScriptSwitchOff = zScriptSwitchOff;
    this.zScriptSwitchText = zScriptSwitchText;
    this.zScriptSwitchOn = zScriptSwitchOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogZScriptItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogZScriptItemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned root and lets parent only supply LayoutParams;
    // attaching, when requested, happens explicitly below.
    View root = inflater.inflate(R.layout.dd_dialog_z_script_item_switch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is attached before bind,
      // so it stays in parent even if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogZScriptItemSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookup order is off, text, on, and the first null stops it. For example, if only
    // z_script_switch_on is missing, the first two lookups pass and the message names
    // z_script_switch_on.
    missingId: {
      id = R.id.z_script_switch_off;
      RadioButton zScriptSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (zScriptSwitchOff == null) {
        break missingId;
      }

      id = R.id.z_script_switch_text;
      TextView zScriptSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (zScriptSwitchText == null) {
        break missingId;
      }

      id = R.id.z_script_switch_on;
      RadioButton zScriptSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (zScriptSwitchOn == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DdDialogZScriptItemSwitchBinding((LinearLayout) rootView, zScriptSwitchOff,
          zScriptSwitchText, zScriptSwitchOn);
    }
    // Converts the id left by the break into its resource name so the failure points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
