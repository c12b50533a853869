/*
 * Binds a layout rooted in a ResizeRelativeLayout to five looked-up children and a nested binding
 * for an included sub-layout. inflate inflates unattached, optionally adds the view to a parent,
 * and then calls bind. bind checks each required id in order; for the sub-layout it finds the
 * container view and hands it to DdChattingBottomFullInputBinding.bind. The first null lookup ends
 * the search and turns into a NullPointerException naming that id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.chat.widget.ResizeRelativeLayout;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v3.chatting.navigation.GroupChatNavigationBar;

public final class DdFragmentChattingBinding implements ViewBinding {
  @NonNull
  private final ResizeRelativeLayout rootView;

  @NonNull
  public final ChattingBottomPanel bottomPanel;

  @NonNull
  public final PullToTopLoadListView messageList;

  /**
   * Holds a binding object rather than a view. Its views are resolved from the subtree found in
   * bind, not from this root directly.
   */
  @NonNull
  public final DdChattingBottomFullInputBinding fullInputBinding;

  @NonNull
  public final GroupChatNavigationBar navigationBar;

  @NonNull
  public final Button actionButton;

  /**
   * Same instance as rootView; bind casts the root once for each of the two.
   */
  @NonNull
  public final ResizeRelativeLayout contentLayout;

  private DdFragmentChattingBinding(@NonNull ResizeRelativeLayout rootView,
      @NonNull ChattingBottomPanel bottomPanel, @NonNull PullToTopLoadListView messageList,
      @NonNull DdChattingBottomFullInputBinding fullInputBinding,
      @NonNull GroupChatNavigationBar navigationBar, @NonNull Button actionButton,
      @NonNull ResizeRelativeLayout contentLayout) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.messageList = messageList;
    this.fullInputBinding = fullInputBinding;
    this.navigationBar = navigationBar;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ResizeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, which gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the addView call
    // below needs that parent to be non-null.
    View root = inflater.inflate(2131493193, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChattingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id at the first view that was not found, and
    // that id becomes the error message.
    missingId: {
      id = 2131296395;
      ChattingBottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131296398;
      PullToTopLoadListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131297334;
      // Only the container of the sub-layout is checked here; a missing container breaks out like
      // any other required view.
      View fullInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullInputLayout == null) {
        break missingId;
      }
      // The nested bind searches inside fullInputLayout, so ids repeated elsewhere in this layout
      // do not affect which views it gets.
      DdChattingBottomFullInputBinding fullInputBinding = DdChattingBottomFullInputBinding.bind(fullInputLayout);

      id = 2131300802;
      GroupChatNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = 2131302509;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a wrong root type
      // would raise ClassCastException.
      ResizeRelativeLayout contentLayout = (ResizeRelativeLayout) rootView;

      return new DdFragmentChattingBinding((ResizeRelativeLayout) rootView, bottomPanel, messageList,
          fullInputBinding, navigationBar, actionButton, contentLayout);
    }
    // Builds the message from the resource name of the failed id; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
