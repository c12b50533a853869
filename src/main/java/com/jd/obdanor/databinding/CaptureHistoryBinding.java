/*
 * Wraps the capture_history layout, a LinearLayout root holding a RecyclerView, so callers get the
 * list without calling findViewById themselves. inflate creates the view tree and hands it to
 * bind, which confirms the list exists before it builds the binding.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;

public final class CaptureHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyList;

  private CaptureHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters only, then attaches the root itself when
   * attachToParent is true.
   */
  @NonNull
  public static CaptureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.capture_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only required child; if it is absent, id stays R.id.historyList and the thrown message
      // names it.
      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails with ClassCastException
      // rather than with the missing-view exception.
      return new CaptureHistoryBinding((LinearLayout) rootView, historyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
