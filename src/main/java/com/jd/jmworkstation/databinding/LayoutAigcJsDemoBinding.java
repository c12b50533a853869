/*
 * Binds a RelativeLayout-rooted layout that holds a Button and an EditText, and gives callers
 * final references to both. inflate creates the tree and passes it to bind. bind resolves the
 * button first and then the text field, and throws with the resource name of whichever one is
 * missing first.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAigcJsDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final EditText jsDesc;

  private LayoutAigcJsDemoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRequest,
      @NonNull EditText jsDesc) {
    this.rootView = rootView;
    this.btnRequest = btnRequest;
    this.jsDesc = jsDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAigcJsDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAigcJsDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but always detached, so attachToParent
    // alone decides whether it ends up inside parent.
    View root = inflater.inflate(2131494407, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAigcJsDemoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131296755;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = 2131297910;
      EditText jsDesc = ViewBindings.findChildViewById(rootView, id);
      if (jsDesc == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a RelativeLayout.
      return new LayoutAigcJsDemoBinding((RelativeLayout) rootView, btnRequest, jsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
