/*
 * Gives typed access to the views of one layout whose root is a LinearLayout, so callers skip
 * manual lookups. Both inflate overloads read the layout resource and pass the result to bind.
 * bind resolves seven child views by id in a fixed order and builds the object only when all of
 * them are found; otherwise it throws a NullPointerException naming the first missing id.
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

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

import jd.dd.waiter.v2.gui.widgets.ChatListConnectTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListStatusBar;

public final class DdFragmentChatlistConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ChatListConnectTipsLayout connectTips;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ChatListStatusBar statusBar;

  @NonNull
  public final ImageView moreImage;

  private DdFragmentChatlistConsultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout contentLayout,
      @NonNull ChatListConnectTipsLayout connectTips, @NonNull ImageView avatarImage,
      @NonNull ImageView closeImage, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ChatListStatusBar statusBar, @NonNull ImageView moreImage) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.connectTips = connectTips;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentChatlistConsultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentChatlistConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attach is always false; the
    // next lines do the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131493190, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChatlistConsultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labelled block
    // leaves id holding the first view that was not found. For example, if frameContainer resolves
    // but connectTips does not, the message names the connectTips resource.
    missingId: {
      id = 2131297230;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // This is not a lookup. The root itself is cast, which throws ClassCastException for a root
      // that is not a LinearLayout, but only after frameContainer has been found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297538;
      ChatListConnectTipsLayout connectTips = ViewBindings.findChildViewById(rootView, id);
      if (connectTips == null) {
        break missingId;
      }

      id = 2131297561;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131301492;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131302434;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131303240;
      ChatListStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = 2131303324;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      return new DdFragmentChatlistConsultBinding((LinearLayout) rootView, frameContainer,
          contentLayout, connectTips, avatarImage, closeImage, refreshLayout, statusBar,
          moreImage);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
