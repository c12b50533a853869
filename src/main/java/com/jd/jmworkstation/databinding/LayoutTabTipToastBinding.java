/*
 * Binds the tab tip toast layout, a LinearLayout root with a single message TextView, to typed
 * fields. inflate builds the views and passes the root to bind. bind finds the message view by id
 * and throws a NullPointerException naming the id if it is absent; otherwise the returned binding
 * holds both views.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class LayoutTabTipToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabTipToastMessage;

  private LayoutTabTipToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTabTipToastMessage) {
    this.rootView = rootView;
    this.tvTabTipToastMessage = tvTabTipToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabTipToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabTipToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns this layout's own root; when attachToParent is true it is added
    // to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_tab_tip_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabTipToastBinding bind(@NonNull View rootView) {
    // The message view is required; a missing one is reported by its resource name.
    int id;
    // The id is recorded before the search so the code after the block can name the message view
    // if it is not found.
    missingId: {
      id = 2131297909;
      TextView tvTabTipToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTipToastMessage == null) {
        break missingId;
      }

      // The root cast requires layout_tab_tip_toast to have a LinearLayout as its top element,
      // otherwise a ClassCastException is thrown.
      return new LayoutTabTipToastBinding((LinearLayout) rootView, tvTabTipToastMessage);
    }
    // Converts the id into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
