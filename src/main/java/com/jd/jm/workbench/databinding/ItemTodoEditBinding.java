/*
 * Binds a ConstraintLayout-rooted row that holds an icon, a label and a JDZhengHeiRegularTextView
 * content view. inflate loads the layout and forwards the root to bind. bind looks up the three
 * children in order and throws on the first ID not present.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.view.JDZhengHeiRegularTextView;

public final class ItemTodoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final JDZhengHeiRegularTextView contentText;

  private ItemTodoEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull JDZhengHeiRegularTextView contentText) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false yields params for that parent; a true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(2131494134, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131299211;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The same ID is bound as dateText in ItemTodoDateBinding; resource IDs are app-wide, so the
      // two layouts reuse one ID name.
      id = 2131303739;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131303740;
      // ItemTodoDateBinding casts this same ID to JDZhengHeiRegularAutoTextView, so the view class
      // under it differs by layout and each cast must match its own layout.
      JDZhengHeiRegularTextView contentText =
          (JDZhengHeiRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after the
      // children check out.
      return new ItemTodoEditBinding((ConstraintLayout) rootView, icon, label, contentText);
    }
    // id is left at the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
