/*
 * Holds typed references to the views of a bottom-select panel whose root is a LinearLayout: a
 * container, two text views, a RecyclerView, and the root itself exposed a second time as
 * contentLayout. The inflate overloads create the layout and pass its root to bind. bind checks
 * the four looked-up children in order and throws on the first absent one, so a returned binding
 * never has a null field.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

public final class MttBottomSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * This view is not looked up by id: bind assigns the root view itself, so contentLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  private MttBottomSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MttBottomSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MttBottomSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. With attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.mtt_bottom_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MttBottomSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the id just tried. For instance, if the
    // RecyclerView is absent, id holds the fourth value and the message names it.
    missingId: {
      id = 2131296703;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131296904;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297524;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step cannot fail, and it sits between
      // the lookups without touching id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131302662;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new MttBottomSelectLayoutBinding((LinearLayout) rootView, containerLayout, titleView,
          subtitleView, contentLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
