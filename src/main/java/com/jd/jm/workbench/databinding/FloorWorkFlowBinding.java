/*
 * Binds a layout rooted at a ConstraintLayout and holds four child views: a LinearLayout, two
 * TextViews and a SafeViewPager from the workbench widget package. The inflate overloads inflate
 * the layout and pass its root to bind, which resolves the four children in order and throws with
 * the name of the first missing ID.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;

public final class FloorWorkFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout flowLayout;

  @NonNull
  public final TextView flowTitle;

  @NonNull
  public final TextView flowSubtitle;

  @NonNull
  public final SafeViewPager flowPager;

  private FloorWorkFlowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout flowLayout,
      @NonNull TextView flowTitle, @NonNull TextView flowSubtitle,
      @NonNull SafeViewPager flowPager) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.flowTitle = flowTitle;
    this.flowSubtitle = flowSubtitle;
    this.flowPager = flowPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorWorkFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorWorkFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters because attachToRoot is false; addView
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(2131493641, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorWorkFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131301014;
      LinearLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID is read from the R class of androidx.constraintlayout,
      // so the title TextView must carry that library's title ID in the layout.
      id = R.id.title;
      TextView flowTitle = ViewBindings.findChildViewById(rootView, id);
      if (flowTitle == null) {
        break missingId;
      }

      id = 2131304352;
      TextView flowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (flowSubtitle == null) {
        break missingId;
      }

      id = 2131305135;
      SafeViewPager flowPager = ViewBindings.findChildViewById(rootView, id);
      if (flowPager == null) {
        break missingId;
      }

      // All four views were found at this point; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new FloorWorkFlowBinding((ConstraintLayout) rootView, flowLayout, flowTitle,
          flowSubtitle, flowPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
