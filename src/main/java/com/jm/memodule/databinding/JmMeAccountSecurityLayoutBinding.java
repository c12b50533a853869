/*
 * Binds a screen layout whose root is a SwipeRefreshLayout. Inside it are a RecyclerView, an
 * image, a LinearLayout, two text views and two RelativeLayouts. bind resolves six children by ID
 * in a fixed order, takes the refresh layout from the root itself, and then resolves the title.
 * Construction fails with a NullPointerException naming the first ID it cannot find. The inflate
 * overloads build the tree without attaching it, add it to the parent only on request, and then go
 * through bind.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JmMeAccountSecurityLayoutBinding implements ViewBinding {
  /**
   * This is the same object later exposed as refreshLayout, so changes through either reference
   * affect one widget.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  /**
   * This field is not a separate child. bind assigns it the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  private JmMeAccountSecurityLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView image,
      @NonNull LinearLayout container, @NonNull TextView label,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.image = image;
    this.container = container;
    this.label = label;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmMeAccountSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmMeAccountSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is deferred so
    // the root returned here can be handed straight to bind.
    View root = inflater.inflate(2131494452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmMeAccountSecurityLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The order of lookups decides which ID is reported when several views are absent: only the
    // first failure is named.
    missingId: {
      id = 2131296358;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131298396;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This ID and the next one are adjacent numbers but belong to different views, a
      // LinearLayout and a TextView; each is checked on its own.
      id = 2131301248;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131301249;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131302444;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131302456;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // This line needs no lookup and cannot fail. The cast requires the root to be a
      // SwipeRefreshLayout; another root type throws ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = 2131303601;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed both as the private root and as the public refreshLayout field.
      return new JmMeAccountSecurityLayoutBinding((SwipeRefreshLayout) rootView, recyclerView,
          image, container, label, firstLayout, secondLayout, refreshLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
