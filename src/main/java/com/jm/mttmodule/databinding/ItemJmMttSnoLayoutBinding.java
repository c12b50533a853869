/*
 * Binds the item_jm_mtt_sno_layout layout, whose root must be a ConstraintLayout, and keeps
 * references to two TextViews, a RecyclerView and an inner ConstraintLayout from it. bind finds
 * these four views by id in the order sno_more, sno_recyclerview, sno_title, title_view and throws
 * at the first one missing. The inflate overloads inflate the layout and call bind.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;

public final class ItemJmMttSnoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView snoMore;

  /**
   * Held as a reference only; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView snoRecyclerview;

  @NonNull
  public final TextView snoTitle;

  @NonNull
  public final ConstraintLayout titleView;

  private ItemJmMttSnoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView snoMore,
      @NonNull RecyclerView snoRecyclerview, @NonNull TextView snoTitle,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.snoMore = snoMore;
    this.snoRecyclerview = snoRecyclerview;
    this.snoTitle = snoTitle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJmMttSnoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sno_more;
      TextView snoMore = (TextView) rootView.findViewById(id);
      if (snoMore == null) {
        break missingId;
      }

      id = R.id.sno_recyclerview;
      // If the view under sno_recyclerview is not a RecyclerView, this cast throws
      // ClassCastException rather than the missing-view error.
      RecyclerView snoRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (snoRecyclerview == null) {
        break missingId;
      }

      id = R.id.sno_title;
      TextView snoTitle = (TextView) rootView.findViewById(id);
      if (snoTitle == null) {
        break missingId;
      }

      id = R.id.title_view;
      ConstraintLayout titleView = (ConstraintLayout) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemJmMttSnoLayoutBinding((ConstraintLayout) rootView, snoMore, snoRecyclerview,
          snoTitle, titleView);
    }
    // Example: with title_view absent, the first three lookups succeed, id is left at
    // R.id.title_view, and the message ends with package:id/title_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemJmMttSnoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJmMttSnoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_jm_mtt_sno_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
