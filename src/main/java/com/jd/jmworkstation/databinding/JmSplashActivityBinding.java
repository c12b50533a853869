/*
 * Binds the splash screen layout, a ConstraintLayout root holding one ComposeView, to typed
 * fields. inflate creates the views and passes the root to bind. bind searches for the
 * ComposeView, which is the only child it looks up, and reuses the root itself for rootlayout. It
 * throws a NullPointerException naming the ComposeView's id if that view is absent.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class JmSplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * rootlayout and getRoot() are the same object; bind fills it from the root without any search.
   */
  @NonNull
  public final ConstraintLayout rootlayout;

  private JmSplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout rootlayout) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.rootlayout = rootlayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root for bind; it is attached to parent
    // afterwards only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.jm_splash_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSplashActivityBinding bind(@NonNull View rootView) {
    // The compose view is required; a missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before the only lookup, so the message after the block can name the ComposeView
      // when it is missing.
      id = 2131302100;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root cast needs jm_splash_activity to have a ConstraintLayout as its top element,
      // otherwise a ClassCastException is thrown here.
      ConstraintLayout rootlayout = (ConstraintLayout) rootView;

      return new JmSplashActivityBinding((ConstraintLayout) rootView, composeView, rootlayout);
    }
    // Turns the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
