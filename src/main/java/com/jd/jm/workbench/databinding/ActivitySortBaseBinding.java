/*
 * Gives typed access to a LinearLayout root and four child views: a title, a divider, a
 * ShadowLayout container and a RecyclerView. Callers either inflate through one of the two inflate
 * methods or pass an existing tree to bind. bind looks the children up one by one in a fixed
 * order. The first one not found aborts the lookups with a NullPointerException naming its
 * resource.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.ShadowLayout;

public final class ActivitySortBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the object bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShadowLayout sortContainer;

  @NonNull
  public final RecyclerView sortRecycler;

  private ActivitySortBaseBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull ShadowLayout sortContainer,
      @NonNull RecyclerView sortRecycler) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.sortContainer = sortContainer;
    this.sortRecycler = sortRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySortBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the root has no parent layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySortBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so parent serves only for layout params.
    // addView attaches it afterwards and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(2131492960, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySortBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before each lookup lets the error after the block name the exact view
      // missing. For example, if titleText and divider exist but sortContainer does not, id stays
      // at sortContainer's value.
      id = 2131296762;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297933;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131301042;
      ShadowLayout sortContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = 2131302733;
      RecyclerView sortRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sortRecycler == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new ActivitySortBaseBinding((LinearLayout) rootView, titleText, divider, sortContainer,
          sortRecycler);
    }
    // Only reached by break; resolves the saved id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
