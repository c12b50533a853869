/*
 * Gives typed access to a dialog layout whose root is a LinearLayout holding two buttons and two
 * text views. Both inflate overloads end in bind, which finds each child by ID in a fixed order.
 * It then builds the binding, or throws and names the first ID it could not find. Callers place
 * the layout with getRoot and use the public fields to set text and click handlers, with no
 * further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout for dialog
 */
public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondText;

  /**
   * The constructor is private, so the only instances are the ones bind creates after it has found
   * every view.
   */
  private LayoutDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button firstButton,
      @NonNull TextView firstText, @NonNull Button secondButton, @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent, while parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = layoutInflater.inflate(2131494629, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the first
    // missing view. For example, if the first button is found but firstText is not, id already
    // holds the second ID and the message names that resource.
    missingId: {
      id = 2131300828;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131300829;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131300830;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131300831;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutDialogBinding((LinearLayout) rootView, firstButton, firstText, secondButton,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
