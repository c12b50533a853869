/*
 * Wraps a NestedScrollView root and five children, among them a Banner and a JmIndicator from
 * outside libraries, behind typed final fields. inflate creates the tree, optionally adds it to a
 * parent, and hands it to bind. bind resolves each child by id in a fixed order and builds the
 * binding only if all are present. Otherwise it throws a NullPointerException with the missing
 * view's resource name.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.ui.indicator.JmIndicator;
import com.youth.banner.Banner;

public final class ActivityMutualProtocolSettingBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot; it is the view passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final JmIndicator indicator;

  @NonNull
  public final RecyclerView protocolRecycler;

  @NonNull
  public final TextView protocolText;

  /**
   * Private, so instances come only from bind, which first confirms every argument is non-null.
   */
  private ActivityMutualProtocolSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull Banner banner, @NonNull ConstraintLayout contentLayout,
      @NonNull JmIndicator indicator, @NonNull RecyclerView protocolRecycler,
      @NonNull TextView protocolText) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.indicator = indicator;
    this.protocolRecycler = protocolRecycler;
    this.protocolText = protocolText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMutualProtocolSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, so parent only supplies layout params here.
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131492939, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMutualProtocolSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so each assignment casts to the declared type. A view that
      // has the id but is not a Banner raises ClassCastException instead of the missing-view
      // error.
      id = 2131296629;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Reassigning id before every lookup keeps it pointing at the view that failed. For example,
      // if banner is found but contentLayout is not, the break leaves id at contentLayout's value.
      id = 2131297777;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298781;
      JmIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131302419;
      RecyclerView protocolRecycler = ViewBindings.findChildViewById(rootView, id);
      if (protocolRecycler == null) {
        break missingId;
      }

      id = 2131303977;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only after all five children were found.
      return new ActivityMutualProtocolSettingBinding((NestedScrollView) rootView, banner,
          contentLayout, indicator, protocolRecycler, protocolText);
    }
    // Reached only via break; getResourceName turns the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
