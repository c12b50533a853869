/*
 * Holds a typed reference to the RecyclerView that sits under a given root view, so callers skip
 * repeated ID lookups. inflate adds the layout's children directly into the supplied parent and
 * then binds that parent, so the parent becomes the root. bind resolves the one required child and
 * throws if it is absent.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

import java.util.Objects;

public final class NewThreeStepTaskView6Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private NewThreeStepTaskView6Binding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewThreeStepTaskView6Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, with id still
    // holding the ID that was not found, so the message can name it.
    missingId: {
      id = R.id.recycler_view_six;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NewThreeStepTaskView6Binding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NewThreeStepTaskView6Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be null here because the layout is inflated straight into it and it then
    // serves as the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.new_three_step_task_view_6, parent);
    return NewThreeStepTaskView6Binding.bind(parent);
  }
}
