/*
 * Wraps a layout with a LinearLayout root, exposing the root as contentLayout plus five looked-up
 * descendants. inflate inflates without attaching, optionally adds the view to the given parent,
 * and always finishes in bind. bind casts the root first and then resolves the children one by
 * one, throwing NullPointerException with the resource name of the first id that finds nothing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.v2.gui.widgets.ChatListStatusBar;
import com.jd.sdk.imuiwidget.tabIndicator.TabIndicator;

public final class DdFragmentChatlistOperateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as a plain View, so the lookup accepts any widget class with that id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TabIndicator tabIndicator;

  @NonNull
  public final ChatListStatusBar statusBar;

  private DdFragmentChatlistOperateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull View dividerView, @NonNull FrameLayout frameContainer,
      @NonNull TabIndicator tabIndicator, @NonNull ChatListStatusBar statusBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.dividerView = dividerView;
    this.frameContainer = frameContainer;
    this.tabIndicator = tabIndicator;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentChatlistOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is never added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentChatlistOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done by hand below, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(2131493192, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChatlistOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the lookups, this cast comes first, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Assigning id before each search is what lets the error path name the exact view that was
      // missing.
      id = 2131297238;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297239;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297240;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297241;
      TabIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = 2131303240;
      ChatListStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast again for the private rootView parameter, so rootView and contentLayout
      // refer to one object.
      return new DdFragmentChatlistOperateBinding((LinearLayout) rootView, contentLayout, iconImage,
          dividerView, frameContainer, tabIndicator, statusBar);
    }
    // Reached only after a break, with id still holding the failed lookup. getResourceName throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
