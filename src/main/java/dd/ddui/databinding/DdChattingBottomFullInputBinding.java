/*
 * Inflates a layout resource rooted at a RelativeLayout and binds its one required child, a
 * FullInputView. bind returns the holder when that view is found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v3.chatting.fullInput.FullInputView;

public final class DdChattingBottomFullInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FullInputView fullInput;

  private DdChattingBottomFullInputBinding(@NonNull RelativeLayout rootView,
      @NonNull FullInputView fullInput) {
    this.rootView = rootView;
    this.fullInput = fullInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomFullInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomFullInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493108, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomFullInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is matched among the root's children, and the found view is taken as a
      // FullInputView. A view with this id but another class fails with ClassCastException here.
      FullInputView fullInput = ViewBindings.findChildViewById(rootView, 2131297335);
      if (fullInput == null) {
        id = 2131297335;
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DdChattingBottomFullInputBinding((RelativeLayout) rootView, fullInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
