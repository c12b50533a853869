/*
 * Wraps the inflated bottom chat panel layout and keeps typed references to its four required
 * child views, so callers skip repeated lookups. Both inflate overloads end in bind. bind checks
 * each child in a fixed order and either builds the immutable holder or throws, naming the first
 * id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.ui.chat.widget.ChattingInputControlView;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomExtView;
import jd.dd.waiter.v3.chatting.quickentry.QuickEntryBar;

public final class DdChattingBottomPanalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChattingBottomExtView extView;

  @NonNull
  public final ChattingInputControlView inputControl;

  @NonNull
  public final QuickEntryBar quickEntryBar;

  @NonNull
  public final FrameLayout container;

  private DdChattingBottomPanalBinding(@NonNull LinearLayout rootView,
      @NonNull ChattingBottomExtView extView, @NonNull ChattingInputControlView inputControl,
      @NonNull QuickEntryBar quickEntryBar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.extView = extView;
    this.inputControl = inputControl;
    this.quickEntryBar = quickEntryBar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomPanalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomPanalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root, which bind
    // needs; the view is added to the parent by hand instead. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dd_chatting_bottom_panal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomPanalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out therefore leaves id naming the view
    // that was missing, and the checks stop at the first absent one.
    missingId: {
      id = R.id.extView;
      ChattingBottomExtView extView = ViewBindings.findChildViewById(rootView, id);
      if (extView == null) {
        break missingId;
      }

      id = R.id.inputControl;
      ChattingInputControlView inputControl = ViewBindings.findChildViewById(rootView, id);
      if (inputControl == null) {
        break missingId;
      }

      id = R.id.quickEntryBar;
      QuickEntryBar quickEntryBar = ViewBindings.findChildViewById(rootView, id);
      if (quickEntryBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new DdChattingBottomPanalBinding((LinearLayout) rootView, extView, inputControl,
          quickEntryBar, container);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
