/*
 * Binds a ConstraintLayout-rooted layout whose root doubles as the contentLayout field and which
 * holds a JmMsgStatusBar, a LinearLayout and a ThemeImageView. inflate creates the tree and
 * delegates to bind. bind resolves the three children in order and throws naming the first one
 * that is absent.
 */
package com.jm.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.message.view.JmMsgStatusBar;
import com.obdanor.theme.widget.ThemeImageView;

public final class JmMsgTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind assigns the cast root here, so contentLayout is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final JmMsgStatusBar statusBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ThemeImageView iconImage;

  private JmMsgTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull JmMsgStatusBar statusBar,
      @NonNull LinearLayout bottomLayout, @NonNull ThemeImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.statusBar = statusBar;
    this.bottomLayout = bottomLayout;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMsgTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMsgTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so the method returns the layout root rather than
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131494478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMsgTabLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131300594;
      JmMsgStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131300824;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // If statusBar and bottomLayout resolve but this lookup returns null, the exception names
      // 2131303552.
      id = 2131303552;
      ThemeImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new JmMsgTabLayoutBinding((ConstraintLayout) rootView, contentLayout, statusBar,
          bottomLayout, iconImage);
    }
    // Converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
