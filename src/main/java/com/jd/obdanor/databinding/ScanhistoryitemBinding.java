/*
 * Gives typed access to the scanhistoryitem layout, whose root is a SwipeItemLayout from the
 * jmview library. inflate builds the view tree and hands its root to bind. bind finds eight
 * descendants by id in a fixed order, reuses the root itself as itemView, and throws a
 * NullPointerException naming the first id it cannot find. getRoot and itemView therefore return
 * the same object.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.obdanor.R;
import com.jd.jmworkstation.jmview.recycleview.SwipeItemLayout;

public final class ScanhistoryitemBinding implements ViewBinding {
  /**
   * Same instance as itemView; kept private and exposed through getRoot.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final RelativeLayout deleteY;

  @NonNull
  public final TextView deleteY0;

  @NonNull
  public final ImageView itemShowicon;

  /**
   * Not a separate child. bind stores the root here, so any change made through itemView also
   * affects the view returned by getRoot.
   */
  @NonNull
  public final SwipeItemLayout itemView;

  @NonNull
  public final TextView showiconMcdesc;

  @NonNull
  public final TextView showiconMcname;

  @NonNull
  public final TextView showiconTime;

  private ScanhistoryitemBinding(@NonNull SwipeItemLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView deleteView,
      @NonNull RelativeLayout deleteY, @NonNull TextView deleteY0,
      @NonNull ImageView itemShowicon, @NonNull SwipeItemLayout itemView,
      @NonNull TextView showiconMcdesc, @NonNull TextView showiconMcname,
      @NonNull TextView showiconTime) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.deleteView = deleteView;
    this.deleteY = deleteY;
    this.deleteY0 = deleteY0;
    this.itemShowicon = itemShowicon;
    this.itemView = itemView;
    this.showiconMcdesc = showiconMcdesc;
    this.showiconMcname = showiconMcname;
    this.showiconTime = showiconTime;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanhistoryitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanhistoryitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the SwipeItemLayout root itself, because the inflater never attaches
    // it. bind relies on that when it casts it.
    View root = inflater.inflate(R.layout.scanhistoryitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanhistoryitemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.delete_y;
      RelativeLayout deleteY = ViewBindings.findChildViewById(rootView, id);
      if (deleteY == null) {
        break missingId;
      }

      id = R.id.delete_y0;
      TextView deleteY0 = ViewBindings.findChildViewById(rootView, id);
      if (deleteY0 == null) {
        break missingId;
      }

      id = R.id.item_showicon;
      ImageView itemShowicon = ViewBindings.findChildViewById(rootView, id);
      if (itemShowicon == null) {
        break missingId;
      }

      // The root becomes itemView without a lookup, because findChildViewById skips the view it is
      // called on. id is not updated here, and the next step overwrites it before any further
      // check, so this step never appears in the error message. If the root is not a
      // SwipeItemLayout, this cast throws ClassCastException before the remaining three children
      // are checked.
      SwipeItemLayout itemView = (SwipeItemLayout) rootView;

      id = R.id.showicon_mcdesc;
      TextView showiconMcdesc = ViewBindings.findChildViewById(rootView, id);
      if (showiconMcdesc == null) {
        break missingId;
      }

      id = R.id.showicon_mcname;
      TextView showiconMcname = ViewBindings.findChildViewById(rootView, id);
      if (showiconMcname == null) {
        break missingId;
      }

      id = R.id.showicon_time;
      TextView showiconTime = ViewBindings.findChildViewById(rootView, id);
      if (showiconTime == null) {
        break missingId;
      }

      // rootView is cast a second time to the same type, so the first and seventh arguments refer
      // to one object.
      return new ScanhistoryitemBinding((SwipeItemLayout) rootView, contentLayout, deleteView,
          deleteY, deleteY0, itemShowicon, itemView, showiconMcdesc, showiconMcname, showiconTime);
    }
    // For example, if delete_y0 is missing while contentLayout, deleteView and delete_y exist, id
    // still equals R.id.delete_y0 and the message names it. item_showicon and the later views are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
