/*
 * Inflates a layout resource rooted at a LinearLayout and binds its single required child, a
 * RecyclerView. bind returns a holder when that child is found and otherwise throws a
 * NullPointerException whose message names the missing resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdChatBigSmileGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView smileGrid;

  private DdChatBigSmileGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView smileGrid) {
    this.rootView = rootView;
    this.smileGrid = smileGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChatBigSmileGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChatBigSmileGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131493102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChatBigSmileGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, id is set only on the failure path, just before the break that leads to
      // the exception.
      RecyclerView smileGrid = ViewBindings.findChildViewById(rootView, 2131296652);
      if (smileGrid == null) {
        id = 2131296652;
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new DdChatBigSmileGridviewBinding((LinearLayout) rootView, smileGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
