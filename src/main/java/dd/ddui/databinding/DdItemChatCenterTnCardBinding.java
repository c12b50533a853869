/*
 * Binds a LinearLayout root holding a TnChatViewLayout and a LinearLayout named tnContentView.
 * bind looks up the TnChatViewLayout first and then the content layout, building the binding only
 * when both exist. If either is absent, the thrown message names the first id that could not be
 * found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout;

public final class DdItemChatCenterTnCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TnChatViewLayout tnChatViewLayout;

  @NonNull
  public final LinearLayout tnContentView;

  /**
   * Both children and the root are stored as given; nothing is copied or wrapped.
   */
  private DdItemChatCenterTnCardBinding(@NonNull LinearLayout rootView,
      @NonNull TnChatViewLayout tnChatViewLayout, @NonNull LinearLayout tnContentView) {
    this.rootView = rootView;
    this.tnChatViewLayout = tnChatViewLayout;
    this.tnContentView = tnContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemChatCenterTnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemChatCenterTnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind searches the inflated layout instead of parent.
    View root = inflater.inflate(2131493238, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemChatCenterTnCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      // Checked first; when it is absent, the content layout is never searched.
      id = 2131296986;
      TnChatViewLayout tnChatViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (tnChatViewLayout == null) {
        break missingId;
      }

      // id is reassigned so a failure at this point names tnContentView's resource.
      id = 2131296987;
      LinearLayout tnContentView = ViewBindings.findChildViewById(rootView, id);
      if (tnContentView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException at this
      // point.
      return new DdItemChatCenterTnCardBinding((LinearLayout) rootView, tnChatViewLayout,
          tnContentView);
    }
    // Runs only after a break, turning the failed id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
