/*
 * Binds one inflated chat-screen layout to typed fields: inflate builds the view tree from a
 * layout resource, and bind looks up each required child by id, stopping at the first one absent.
 * Either path ends in bind, so every public field is non-null once an instance exists, and no
 * partial binding is ever returned. The root is kept as a ResizeRelativeLayout and handed out by
 * getRoot, while the bottom input area is wrapped in its own nested binding rather than held as a
 * plain view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jd.dd.waiter.ui.chat.widget.DDTodoCard;
import jd.dd.waiter.ui.chat.widget.ResizeRelativeLayout;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v3.chatting.navigation.SingleChatNavigationBar;

/**
 * Instances are created only by bind, since the constructor is private; the fields are final and
 * set once.
 */
public final class DdActivityChattingBinding implements ViewBinding {
  @NonNull
  private final ResizeRelativeLayout rootView;

  @NonNull
  public final ChattingBottomPanel bottomPanel;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PullToTopLoadListView listView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final DDTodoCard todoCard;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Holds a nested binding built from the view found under its id, so its inner views are reached
   * through this object rather than through a view field here.
   */
  @NonNull
  public final DdChattingBottomFullInputBinding bottomInput;

  @NonNull
  public final SingleChatNavigationBar navigationBar;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button secondButton;

  private DdActivityChattingBinding(@NonNull ResizeRelativeLayout rootView,
      @NonNull ChattingBottomPanel bottomPanel, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView imageView, @NonNull PullToTopLoadListView listView,
      @NonNull LinearLayout contentLayout, @NonNull DDTodoCard todoCard,
      @NonNull LinearLayout headerLayout, @NonNull DdChattingBottomFullInputBinding bottomInput,
      @NonNull SingleChatNavigationBar navigationBar, @NonNull Button firstButton,
      @NonNull LinearLayout buttonLayout, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.bottomLayout = bottomLayout;
    this.imageView = imageView;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.todoCard = todoCard;
    this.headerLayout = headerLayout;
    this.bottomInput = bottomInput;
    this.navigationBar = navigationBar;
    this.firstButton = firstButton;
    this.buttonLayout = buttonLayout;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ResizeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from it
    // without adding the view; attaching is done just below, so the view is added at most once.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493040, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdActivityChattingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296395;
      ChattingBottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131296396;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131296397;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296398;
      PullToTopLoadListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131296399;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296402;
      DDTodoCard todoCard = ViewBindings.findChildViewById(rootView, id);
      if (todoCard == null) {
        break missingId;
      }

      id = 2131296930;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297334;
      // Looked up as a plain View and then passed to the nested binding's bind, so its concrete
      // type is not fixed here.
      View bottomInput = ViewBindings.findChildViewById(rootView, id);
      if (bottomInput == null) {
        break missingId;
      }
      DdChattingBottomFullInputBinding binding_bottomInput = DdChattingBottomFullInputBinding.bind(bottomInput);

      id = 2131297361;
      SingleChatNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = 2131302509;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131302510;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131302513;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException here,
      // after every child check has passed.
      return new DdActivityChattingBinding((ResizeRelativeLayout) rootView, bottomPanel, bottomLayout,
          imageView, listView, contentLayout, todoCard, headerLayout, binding_bottomInput,
          navigationBar, firstButton, buttonLayout, secondButton);
    }
    // id still holds the value set just before the failed lookup: if bottomPanel, bottomLayout and
    // imageView are found but listView is not, the message names the listView id. Reordering the
    // checks changes which id is reported when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
