/*
 * Binds a layout whose root is itself a RecyclerView and has no child lookups, so bind never
 * searches the tree and only checks the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemPageTodoCategoryBinding implements ViewBinding {
  @NonNull
  public final RecyclerView categoryRecyclerView;

  /**
   * Same object as categoryRecyclerView; both names refer to the root.
   */
  @NonNull
  private final RecyclerView rootView;

  private ItemPageTodoCategoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView categoryRecyclerView) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageTodoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageTodoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageTodoCategoryBinding bind(@NonNull View rootView) {
    // Casting null to RecyclerView succeeds in Java, so without this check a null root would yield
    // a binding whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    RecyclerView categoryRecyclerView = (RecyclerView) rootView;

    return new ItemPageTodoCategoryBinding((RecyclerView) rootView, categoryRecyclerView);
  }
}
