/*
 * Binds a ConstraintLayout-rooted row that has two icons, a date text and a
 * JDZhengHeiRegularAutoTextView description. inflate only loads the layout and passes its root to
 * bind. bind resolves the four children by ID in order and throws, naming the first one missing.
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

import com.jm.ui.view.JDZhengHeiRegularAutoTextView;

public final class ItemTodoDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView dateText;

  /**
   * Typed as JDZhengHeiRegularAutoTextView, so the view under its ID must be that class or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final JDZhengHeiRegularAutoTextView descText;

  private ItemTodoDateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView dateText,
      @NonNull JDZhengHeiRegularAutoTextView descText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.dateText = dateText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the view is added to it
    // directly.
    View root = inflater.inflate(2131494133, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131299417;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131303736;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // 2131303739 and 2131303740 are also the label and contentText IDs in ItemTodoEditBinding,
      // so both layouts share those resource names.
      id = 2131303739;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131303740;
      // In ItemTodoEditBinding the same ID is cast to JDZhengHeiRegularTextView, so each layout
      // must put the matching class under it.
      JDZhengHeiRegularAutoTextView descText =
          (JDZhengHeiRegularAutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed.
      return new ItemTodoDateBinding((ConstraintLayout) rootView, leftIcon, rightIcon, dateText,
          descText);
    }
    // The message names the resource behind the last ID tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
