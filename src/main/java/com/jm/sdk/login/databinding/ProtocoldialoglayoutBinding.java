/*
 * Binds the protocol dialog layout: a RelativeLayout root whose descendants include a
 * LinearLayout, three text views and a WebView. bind finds these five views below the root in
 * order, gives them to the private constructor, and throws a NullPointerException with the
 * resource name of the first one it cannot find.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProtocoldialoglayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the main fields in the other layouts, this one is a LinearLayout found below the root,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView protocolDialog;

  @NonNull
  public final TextView protocolDialogBody;

  @NonNull
  public final TextView protocolDialogFooter;

  /**
   * The WebView is bound like any other child. Loading content into it is left to the caller.
   */
  @NonNull
  public final WebView protocolWebview;

  /**
   * Called only from bind, once all five views have been found.
   */
  private ProtocoldialoglayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout main, @NonNull TextView protocolDialog,
      @NonNull TextView protocolDialogBody, @NonNull TextView protocolDialogFooter,
      @NonNull WebView protocolWebview) {
    this.rootView = rootView;
    this.main = main;
    this.protocolDialog = protocolDialog;
    this.protocolDialogBody = protocolDialogBody;
    this.protocolDialogFooter = protocolDialogFooter;
    this.protocolWebview = protocolWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocoldialoglayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocoldialoglayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but does not let the inflater attach, so bind receives the
    // dialog root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131494965, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocoldialoglayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run in a fixed order, and the first null one breaks out with its id in id.
    missingId: {
      id = 2131302578;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = 2131304498;
      TextView protocolDialog = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialog == null) {
        break missingId;
      }

      id = 2131304499;
      TextView protocolDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogBody == null) {
        break missingId;
      }

      id = 2131304500;
      TextView protocolDialogFooter = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogFooter == null) {
        break missingId;
      }

      id = 2131305269;
      WebView protocolWebview = ViewBindings.findChildViewById(rootView, id);
      if (protocolWebview == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout. The LinearLayout main is a separate child and is
      // not involved in this cast.
      return new ProtocoldialoglayoutBinding((RelativeLayout) rootView, main, protocolDialog,
          protocolDialogBody, protocolDialogFooter, protocolWebview);
    }
    // The message names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
