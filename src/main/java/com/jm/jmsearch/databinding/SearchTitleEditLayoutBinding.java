/*
 * Binds a search title bar layout, rooted at a LinearLayout, to typed fields for two icons, an
 * EditText input, a TextView and an action container. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks up five children by id and reuses the root as container. If a
 * child cannot be found, it throws with that child's resource name.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchTitleEditLayoutBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  /**
   * Not a child view. bind stores the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView text;

  private SearchTitleEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull LinearLayout container,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull EditText input,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.input = input;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, so the item root rather than parent is returned and bound. parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static SearchTitleEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494999, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTitleEditLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that one is
    // reported even when several are absent.
    missingId: {
      id = 2131297449;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = 2131299125;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The check happens only after
      // both icon lookups have succeeded.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131302912;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131303880;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = 2131305100;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      return new SearchTitleEditLayoutBinding((LinearLayout) rootView, actionContainer, container,
          icon1, icon2, input, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
