/*
 * Gives typed access to a debug overview layout: a LinearLayout root holding a RecyclerView, a
 * NestedScrollView, a HostingView, a SwitchView, a RefreshViewLayout, a SlideLayout and a
 * MarqueeText. Both inflate overloads end in bind, which finds each child by id in a fixed order
 * and throws, naming the resource, on the first that is absent. The private constructor only
 * stores the found views, so every instance holds all seven as non-null.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.ielse.view.SwitchView;

import com.valnonex.flexbox.litho.HostingView;
import com.jd.obdanor.R;
import com.obdanor.xmlcore.widget.MarqueeText;

import io.iftech.android.library.refresh.RefreshViewLayout;
import io.iftech.android.library.slide.SlideLayout;

public final class ActivityDynamicOverviewDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView console;

  @NonNull
  public final NestedScrollView header;

  @NonNull
  public final HostingView host;

  /**
   * bind casts the view under R.id.is_live_reload to SwitchView, so the layout must declare that
   * type or a subclass there.
   */
  @NonNull
  public final SwitchView isLiveReload;

  @NonNull
  public final RefreshViewLayout refresh;

  @NonNull
  public final SlideLayout slideLayout;

  @NonNull
  public final MarqueeText title;

  private ActivityDynamicOverviewDebugBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView console, @NonNull NestedScrollView header, @NonNull HostingView host,
      @NonNull SwitchView isLiveReload, @NonNull RefreshViewLayout refresh,
      @NonNull SlideLayout slideLayout, @NonNull MarqueeText title) {
    this.root = rootView;
    this.console = console;
    this.header = header;
    this.host = host;
    this.isLiveReload = isLiveReload;
    this.refresh = refresh;
    this.slideLayout = slideLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDynamicOverviewDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into layout params, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicOverviewDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, it only builds layout params; the flag then decides on addView, which needs
    // that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dynamic_overview_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicOverviewDebugBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind for the message
    // below.
    missingId: {
      id = R.id.console;
      RecyclerView console = (RecyclerView) rootView.findViewById(id);
      if (console == null) {
        break missingId;
      }

      id = R.id.header;
      NestedScrollView header = (NestedScrollView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.host;
      // A view under R.id.host that is not a HostingView throws ClassCastException here rather
      // than reaching the null check.
      HostingView host = (HostingView) rootView.findViewById(id);
      if (host == null) {
        break missingId;
      }

      id = R.id.is_live_reload;
      SwitchView isLiveReload = (SwitchView) rootView.findViewById(id);
      if (isLiveReload == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshViewLayout refresh = (RefreshViewLayout) rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.slide_layout;
      SlideLayout slideLayout = (SlideLayout) rootView.findViewById(id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MarqueeText title = (MarqueeText) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a different root type throws ClassCastException even
      // after all seven lookups succeed.
      return new ActivityDynamicOverviewDebugBinding((LinearLayout) rootView, console, header, host,
          isLiveReload, refresh, slideLayout, title);
    }
    // E.g. if console, header and host are found but is_live_reload is not, the message names the
    // is_live_reload resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
