/*
 * Binds a FrameLayout root holding a search button and a text input, exposing each as a final
 * public field. inflate builds the tree and delegates to bind, which looks up the two children in
 * order and throws naming the first absent one. The layout field is not looked up: it is the root
 * itself, so binding.layout and getRoot() return the same object.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout layout;

  private LayoutSearchBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton searchButton, @NonNull EditText searchInput,
      @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131494696, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131297452;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131302843;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root. If rootView is not a FrameLayout, the
      // cast throws ClassCastException, after both children were already found.
      FrameLayout layout = (FrameLayout) rootView;

      return new LayoutSearchBoxBinding((FrameLayout) rootView, searchButton, searchInput, layout);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a tree
    // with the button but no input reports the second id, because the button check passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
