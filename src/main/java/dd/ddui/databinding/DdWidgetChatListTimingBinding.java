/*
 * Binds the chat-list timing layout, a FrameLayout root with one TextView, through the same
 * inflate-then-bind path as the other bindings.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdWidgetChatListTimingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView timingText;

  private DdWidgetChatListTimingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView timingText) {
    this.rootView = rootView;
    this.timingText = timingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdWidgetChatListTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdWidgetChatListTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_widget_chat_list_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdWidgetChatListTimingBinding bind(@NonNull View rootView) {
    // With a single required view there is no label block: there is one lookup, and on null the id
    // is turned straight into the exception message.
    int id = R.id.timing_text;
    TextView timingText = ViewBindings.findChildViewById(rootView, id);
    if (timingText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes the inflated root is a FrameLayout; otherwise ClassCastException is thrown
    // after the lookup has already succeeded.
    return new DdWidgetChatListTimingBinding((FrameLayout) rootView, timingText);
  }
}
