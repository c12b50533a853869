/*
 * Binds a settings row built on a relative layout that holds a switch and a text label. inflate
 * builds the row from its layout resource and passes it to bind. bind finds the switch and then
 * the label among the root's descendants and builds the binding only if both are present. A
 * missing child ends in a NullPointerException naming its resource id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.view.SwitchView;

public final class DdGroupchatSettingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchView switchView;

  @NonNull
  public final TextView textView;

  private DdGroupchatSettingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchView switchView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdGroupchatSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdGroupchatSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493225, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdGroupchatSettingItemBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first view that was not found.
    int id;
    missingId: {
      id = 2131298456;
      // The lookup result is cast to SwitchView on assignment, so a different view class at this
      // id throws ClassCastException rather than a missing-view error.
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131298457;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Here the root must be a RelativeLayout; a root of another class fails this cast.
      return new DdGroupchatSettingItemBinding((RelativeLayout) rootView, switchView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
