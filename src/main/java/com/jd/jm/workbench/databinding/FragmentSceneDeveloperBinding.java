/*
 * Binds a layout rooted at a RelativeLayout that holds one required TextView. inflate hands the
 * root to bind, which casts the root into containerLayout and then looks up the text view by id.
 * If the text view is absent, bind throws a NullPointerException carrying that view's resource
 * name.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSceneDeveloperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind stores the cast root in both fields.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView developerTextView;

  private FragmentSceneDeveloperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull TextView developerTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.developerTextView = developerTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSceneDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSceneDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. The root is attached by hand afterwards, so
    // bind always receives the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493691, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSceneDeveloperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before the
      // missing-view check ever runs.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = 2131304106;
      TextView developerTextView = ViewBindings.findChildViewById(rootView, id);
      if (developerTextView == null) {
        break missingId;
      }

      return new FragmentSceneDeveloperBinding((RelativeLayout) rootView, containerLayout,
          developerTextView);
    }
    // Only the single break above leads here, so id is always the text view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
