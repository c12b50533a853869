/*
 * Binds a layout with a LinearLayout root to seven public view fields, one of which,
 * contentLayout, is the root itself. inflate always inflates unattached, attaches the view by hand
 * if asked, and then calls bind. bind resolves six descendants in sequence and stops at the first
 * one that is missing. The unresolved id is turned into a resource name for the thrown
 * NullPointerException.
 */
package dd.ddui.databinding;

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

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListTitleLayout;

public final class DdFragmentChatlistMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ChatListTipsLayout tipsLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ChatListTitleLayout titleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private DdFragmentChatlistMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull ChatListTipsLayout tipsLayout,
      @NonNull RelativeLayout bodyLayout, @NonNull ChatListTitleLayout titleLayout,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.tipsLayout = tipsLayout;
    this.bodyLayout = bodyLayout;
    this.titleLayout = titleLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentChatlistMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attachment, so the root's layout params
    // come only from the layout resource itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentChatlistMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while attach is false lets the parent's layout params apply without
    // adding the view twice. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131493191, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChatlistMainBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path below, carrying the most
    // recently assigned id.
    missingId: {
      id = 2131297230;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The cast runs after frameContainer resolves, so a missing frame container is reported
      // before a wrong root type would be.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297232;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297233;
      ChatListTipsLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = 2131297234;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131297235;
      ChatListTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = 2131302434;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Only reached when every one of the six lookups returned non-null, which is what justifies
      // the @NonNull annotations on the fields.
      return new DdFragmentChatlistMainBinding((LinearLayout) rootView, frameContainer, contentLayout,
          headerLayout, tipsLayout, bodyLayout, titleLayout, refreshLayout);
    }
    // Runs only after a break and produces a message such as "Missing required view with ID: "
    // followed by the resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
