/*
 * Gives typed access to a LinearLayout whose children include a RelativeLayout container and a
 * CheckBox. bind finds the container by a numeric id and the CheckBox by an id from the
 * androidx.constraintlayout R class, then builds the binding. If either lookup fails, it throws
 * with the resource name of the failing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemBindRelationQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CheckBox content;

  /**
   * Private, so the only way to an instance is through bind's checked lookups.
   */
  private DdItemBindRelationQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull CheckBox content) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemBindRelationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemBindRelationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned as is; parent only supplies layout parameters here.
    View root = inflater.inflate(2131493234, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemBindRelationQuestionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name it.
    int id;
    missingId: {
      // The container is resolved before the CheckBox, so a layout lacking both reports the
      // container.
      id = 2131296584;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The CheckBox must carry the id from the androidx.constraintlayout R class; an id with the
      // same name from any other R class would not match this lookup.
      id = R.id.content;
      CheckBox content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new DdItemBindRelationQuestionBinding((LinearLayout) rootView, container, content);
    }
    // getResourceName runs only after a break, so id always holds the lookup that just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
