/*
 * Binds a layout whose FrameLayout root is exposed as listFrame and which holds one more
 * FrameLayout, inputFrame, found by ID. inflate inflates the layout resource, adds it to the
 * parent only when attachToParent is true, and calls bind. bind casts the root, looks up the
 * child, and throws a NullPointerException naming the ID if the child is missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDdChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listFrame;

  @NonNull
  public final FrameLayout inputFrame;

  private ActivityDdChatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listFrame,
      @NonNull FrameLayout inputFrame) {
    this.rootView = rootView;
    this.listFrame = listFrame;
    this.inputFrame = inputFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDdChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDdChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params with attach forced off. The addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDdChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listFrame is the root itself, cast rather than looked up. getRoot and listFrame therefore
      // return the same object, and only inputFrame can trigger the missing-view error.
      FrameLayout listFrame = (FrameLayout) rootView;

      id = 2131297928;
      // The lookup searches below the root for this ID. A null result skips the constructor, and a
      // view of another class throws ClassCastException here.
      FrameLayout inputFrame = ViewBindings.findChildViewById(rootView, id);
      if (inputFrame == null) {
        break missingId;
      }

      // Both FrameLayout arguments here come from the same root.
      return new ActivityDdChatBinding((FrameLayout) rootView, listFrame, inputFrame);
    }
    // This runs only after a break, so id holds inputFrame's ID and the message gives its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
