/*
 * Binds a LinearLayout row holding a TextView and a SwitchView so callers reach both without their
 * own lookups. inflate creates the row and delegates to bind, which resolves the two views in
 * order and stops at the first one it cannot find. The exception message then names that view's
 * resource, turning a layout mismatch into a readable failure.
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

import com.jd.jmworkstation.view.SwitchView;

public final class DdItemAiSalesSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SwitchView switchView;

  private DdItemAiSalesSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull SwitchView switchView) {
    this.rootView = rootView;
    this.textView = textView;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemAiSalesSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemAiSalesSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the row itself and not parent; the manual
    // addView that follows does the attaching.
    View root = inflater.inflate(2131493231, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemAiSalesSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      // The text view is checked first, so if both views are absent the message names the text
      // view's id.
      id = 2131302760;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reassigning id before each lookup means that after a break it holds the id that failed;
      // with the text found but the switch absent, the message names the switch.
      id = 2131302762;
      SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      return new DdItemAiSalesSettingBinding((LinearLayout) rootView, textView, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
