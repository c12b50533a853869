/*
 * Binds the jm_mtt_search_head_layout layout, a ConstraintLayout root with a TextView and a nested
 * ConstraintLayout, to typed fields. The inflate overloads create the views and pass them to bind,
 * which looks up both children and throws if either is absent.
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

import com.jm.mttmodule.R;

public final class JmMttSearchHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ConstraintLayout searchView;

  private JmMttSearchHeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchText, @NonNull ConstraintLayout searchView) {
    this.root = rootView;
    this.searchText = searchText;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static JmMttSearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params; the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMttSearchHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.jm_mtt_search_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMttSearchHeadLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.search_text;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The view with id search_view must be a ConstraintLayout in the layout, or this assignment
      // throws ClassCastException before the null check.
      ConstraintLayout searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      return new JmMttSearchHeadLayoutBinding((ConstraintLayout) rootView, searchText, searchView);
    }
    // Reached only when a lookup failed; id holds search_text if that view was absent, otherwise
    // search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
