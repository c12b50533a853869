/*
 * Wraps a LinearLayout-rooted layout holding three TextViews and one EditText. It exposes them as
 * final fields for callers that fill in the texts and read the input. inflate produces the root
 * and delegates to bind. bind resolves the four children by id in a fixed order. It returns a
 * binding only when all four exist and throws otherwise.
 */
package com.jm.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmTaskRejectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  private JmTaskRejectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTextView, @NonNull EditText editText,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.editText = editText;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmTaskRejectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmTaskRejectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root rather than parent, and
    // bind can take it directly.
    View root = inflater.inflate(2131494525, parent, false);
    // The manual attach requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmTaskRejectLayoutBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so a break carries the id that just failed.
    int id;
    missingId: {
      // Lookups stop at the first absent view. For example, if both editText and thirdTextView are
      // missing, the error names only editText's id, since thirdTextView is never searched.
      id = 2131296761;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131297981;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = 2131303536;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131304819;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root must be a LinearLayout, or
      // the cast throws.
      return new JmTaskRejectLayoutBinding((LinearLayout) rootView, firstTextView, editText,
          secondTextView, thirdTextView);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
