/*
 * Generated view binding for the activity_jmmqchat_error layout: inflate turns the layout into
 * views, and bind looks up the two linear layouts, two text views and the JmWebView by ID and
 * keeps them as final fields. A lookup that finds nothing stops binding and throws with the
 * missing resource name, so a binding never holds a null child. The root must be a RelativeLayout,
 * since bind casts it.
 */
package com.jm.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.web.R;
import com.jm.web.webview.JmWebView;

public final class ActivityJmmqchatErrorBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the inflated layout root itself, not one of the children looked
   * up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final JmWebView webView;

  private ActivityJmmqchatErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout topLayout,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull JmWebView webView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJmmqchatErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached, so the layout parameters on its XML root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJmmqchatErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view manually afterwards, so bind always
    // receives the layout root rather than the parent; passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_jmmqchat_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJmmqchatErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // and the code after the block turns it into a resource name.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      JmWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityJmmqchatErrorBinding((RelativeLayout) rootView, bottomLayout, topLayout,
          messageText, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
