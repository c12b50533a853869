/*
 * Holds typed references to the views of the activity_dynamic_search layout: a cancel TextView, a
 * search EditText, a toolbar LinearLayout and a HostingView list, all under a LinearLayout root.
 * Both inflate overloads end in bind. bind is the one place that looks the views up, and it fails
 * at once if any is absent, so every public field is non-null once an instance exists.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valnonex.flexbox.litho.HostingView;
import com.jd.obdanor.R;

public final class ActivityDynamicSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final HostingView list;

  @NonNull
  public final EditText search;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityDynamicSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull HostingView list, @NonNull EditText search, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.list = list;
    this.search = search;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the root detached. Attaching is done explicitly below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the first view not
    // found. If search is absent, the toolbar lookup never runs and the message names the search
    // id.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.list;
      HostingView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDynamicSearchBinding((LinearLayout) rootView, cancel, list, search,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
