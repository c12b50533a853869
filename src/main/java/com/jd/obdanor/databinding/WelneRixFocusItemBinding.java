/*
 * Provides typed fields for the ai_diagnose_focus_item layout: a LinearLayout root with a primary
 * text, a FrameLayout container and a secondary text. Both inflate overloads end in bind, which
 * looks up the three children by id. bind throws if any of them is absent, so a built binding
 * always holds all three.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class WelneRixFocusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  /**
   * Only the frame itself is bound; anything inside it is not reached through this class.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView secondaryText;

  private WelneRixFocusItemBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull FrameLayout container, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.container = container;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelneRixFocusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed for layout parameters only, and the root is attached to it separately
   * when attachToParent is true.
   */
  @NonNull
  public static WelneRixFocusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_diagnose_focus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelneRixFocusItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The children are looked up as primaryText, container, secondaryText; the first null result
    // breaks out with id still naming that child.
    missingId: {
      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new WelneRixFocusItemBinding((LinearLayout) rootView, primaryText, container,
          secondaryText);
    }
    // For example, a missing container yields a message ending in ":id/container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
