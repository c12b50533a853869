/*
 * Binds the learner_center_play_title_view layout, a ConstraintLayout root with ImageViews btnBack
 * and btnMore, Button btnClose and TextView courseTitle, to typed fields. Both inflate overloads
 * end in bind, which looks up the four children in order and either returns a complete binding or
 * throws, naming the first child it could not find.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class LearnerCenterPlayTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView courseTitle;

  private LearnerCenterPlayTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnClose, @NonNull ImageView btnMore,
      @NonNull TextView courseTitle) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnMore = btnMore;
    this.courseTitle = courseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LearnerCenterPlayTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnerCenterPlayTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.learner_center_play_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnerCenterPlayTitleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // btn_close is read as a Button while its neighbours are ImageViews; if the view type in the
      // layout differs, the assignment throws ClassCastException.
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; all four children are
      // non-null by this point.
      return new LearnerCenterPlayTitleViewBinding((ConstraintLayout) rootView, btnBack, btnClose,
          btnMore, courseTitle);
    }
    // For example, with btn_back and btn_close present but btn_more missing, id is R.id.btn_more
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
