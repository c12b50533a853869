/*
 * Binds the empty-tab item layout, a FrameLayout root with a RelativeLayout and a LinearLayout
 * inside it, to typed fields. inflate creates the views and passes the root to bind. bind looks up
 * both children by id, in order, and either returns a binding holding all three views or throws
 * naming the first one that is absent.
 */
package com.jd.jmworkstation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jmworkstation.R;

@SuppressWarnings("all")
public final class ItemEmptyTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout navigationTabAlias;

  @NonNull
  public final LinearLayout vsAgileNavTabAppErrorLayout;

  private ItemEmptyTabBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout navigationTabAlias,
      @NonNull LinearLayout vsAgileNavTabAppErrorLayout) {
    this.rootView = rootView;
    this.navigationTabAlias = navigationTabAlias;
    this.vsAgileNavTabAppErrorLayout = vsAgileNavTabAppErrorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the call returns its own root; when attachToParent is
    // true it is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_empty_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyTabBinding bind(@NonNull View rootView) {
    // Every child below is required; a missing one is reported by its resource name.
    int id;
    // id is set before each search, so a break out of this block leaves it naming the child that
    // was not found, which the code after the block reports.
    missingId: {
      id = 2131298887;
      RelativeLayout navigationTabAlias = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabAlias == null) {
        break missingId;
      }

      id = 2131301117;
      LinearLayout vsAgileNavTabAppErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsAgileNavTabAppErrorLayout == null) {
        break missingId;
      }

      // The root cast needs item_empty_tab to have a FrameLayout as its top element, otherwise a
      // ClassCastException is thrown here.
      return new ItemEmptyTabBinding((FrameLayout) rootView, navigationTabAlias,
          vsAgileNavTabAppErrorLayout);
    }
    // Converts the last attempted id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
