/*
 * Binds the jm_dialog_perfect_shop_info layout, whose ConstraintLayout root holds three TextViews:
 * btn_jump, title and message. inflate builds the tree and hands it to bind. bind looks up the
 * three views in that order and either returns an instance holding them or throws, naming the
 * first ID it could not find.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class JmDialogPerfectShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnJump;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Reached only from bind, after all three lookups have succeeded.
   */
  private JmDialogPerfectShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnJump, @NonNull TextView title, @NonNull TextView message) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmDialogPerfectShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmDialogPerfectShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, if asked for, happens on the next
    // lines so that bind gets the layout root.
    View root = inflater.inflate(R.layout.jm_dialog_perfect_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmDialogPerfectShopInfoBinding bind(@NonNull View rootView) {
    // Keeps the ID being searched so the error path can report it.
    int id;
    missingId: {
      id = R.id.btn_jump;
      TextView btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      // This is an R.id reference, so it follows the generated resource value.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Example: with btn_jump and title present but message absent, id is R.id.message when the
      // break runs, so the exception names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new JmDialogPerfectShopInfoBinding((ConstraintLayout) rootView, btnJump, title,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
