/*
 * View binding for the activity_nps layout. inflate builds the view tree and hands its root to
 * bind, which finds the one NpsView child by id and wraps it together with the root. If the child
 * is absent, bind throws a NullPointerException naming that id, so a caller receives either a
 * fully populated binding or an exception.
 */
package com.jm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.feedback.R;
import com.obdanor.nps.NpsView;

public final class ActivityNpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final NpsView npsView;

  private ActivityNpsBinding(@NonNull RelativeLayout rootLayout, @NonNull NpsView npsView) {
    this.rootLayout = rootLayout;
    this.npsView = npsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_nps, parent, false);
    if (attachToParent) {
      // parent is Nullable, yet it is dereferenced here, so callers that pass true must also pass
      // a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.nps_view;
      NpsView npsView = ViewBindings.findChildViewById(rootView, id);
      if (npsView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException
      // instead of reaching the missing-id path.
      return new ActivityNpsBinding((RelativeLayout) rootView, npsView);
    }
    // getResourceName converts the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
