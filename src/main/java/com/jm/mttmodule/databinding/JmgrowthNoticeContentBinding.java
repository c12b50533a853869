/*
 * Binds the jmgrowth_notice_content layout to typed fields. The inflate overloads build the view
 * tree from the layout resource and pass its root to bind. bind finds the single required child,
 * notice_text, and wraps the root and that child in an immutable holder. Callers can either
 * inflate fresh views or call bind on a tree they already have. Both paths end in bind, so the
 * missing-view check runs either way.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class JmgrowthNoticeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noticeText;

  private JmgrowthNoticeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmgrowthNoticeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmgrowthNoticeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view to it. The explicit addView below does the attaching when the caller
    // asks for it.
    View root = inflater.inflate(R.layout.jmgrowth_notice_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmgrowthNoticeContentBinding bind(@NonNull View rootView) {
    int id;
    // When the view is missing, the break leaves this block with id still holding that view's ID,
    // so the code after the block can name it in the exception.
    missingId: {
      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new JmgrowthNoticeContentBinding((ConstraintLayout) rootView, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
