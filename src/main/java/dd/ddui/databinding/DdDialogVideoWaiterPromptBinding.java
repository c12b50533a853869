/*
 * Binds a prompt dialog layout with a LinearLayout root to its action Button, its RecyclerView and
 * its title TextView. The one-argument inflate passes no parent to the three-argument one, which
 * inflates the layout, optionally attaches it and then hands the root to bind. bind looks up the
 * three children in order and throws as soon as one is absent, so any returned binding has every
 * field set.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdDialogVideoWaiterPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DdDialogVideoWaiterPromptBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdDialogVideoWaiterPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdDialogVideoWaiterPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout parameters
    // without attaching during inflation. Callers that pass attachToParent as true must also pass
    // a parent, because addView is called on it.
    View root = inflater.inflate(2131493166, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdDialogVideoWaiterPromptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131297523;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131298909;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The title id comes from the imported constraintlayout R class rather than from a numeric
      // literal like the two lookups above it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout, even
      // when all three children were found.
      return new DdDialogVideoWaiterPromptBinding((LinearLayout) rootView, actionButton, list,
          title);
    }
    // This line is reached only through a break, and id is whichever lookup failed.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
