/*
 * Binds the jm_activity_mq_webview_layout layout, a LinearLayout root containing a JmWebView, to
 * typed fields. Callers use either inflate overload or pass an existing root to bind, and every
 * route either returns a binding with a non-null webView or throws.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jm.mttmodule.R;
import com.jm.web.webview.JmWebView;

public final class JmActivityMqWebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final JmWebView webView;

  private JmActivityMqWebviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull JmWebView webView) {
    this.root = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static JmActivityMqWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmActivityMqWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens separately; that step needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jm_activity_mq_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmActivityMqWebviewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.jmwebview;
      // The single lookup uses the id jmwebview, which differs from the field name webView.
      JmWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new JmActivityMqWebviewLayoutBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
