/*
 * Binds the category item layout, whose only required child is the category text view. inflate
 * builds the tree and bind checks that single ID, throwing a NullPointerException naming it when
 * it is absent.
 */
package com.jm.jmsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.jmsearch.R;

public final class JmSearchByCategoryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryText;

  private JmSearchByCategoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categoryText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmSearchByCategoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSearchByCategoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jm_search_by_category_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmSearchByCategoryViewBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block or id variable; the ID is used directly in
    // both the lookup and the error message.
    TextView categoryText = ViewBindings.findChildViewById(rootView, R.id.category_text);
    if (categoryText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.category_text)));
    }

    // The root must be a ConstraintLayout; any other root type fails here with ClassCastException.
    return new JmSearchByCategoryViewBinding((ConstraintLayout) rootView, categoryText);
  }
}
