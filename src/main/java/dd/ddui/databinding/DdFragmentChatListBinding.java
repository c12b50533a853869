/*
 * Binds the dd_fragment_chat_list layout, whose RelativeLayout root holds one DDSwipeListView, and
 * gives callers a typed handle on that list through inflate or bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

import jd.dd.waiter.ui.chat.widget.DDSwipeListView;

public final class DdFragmentChatListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Always non-null, because bind throws before construction if list_view is absent.
   */
  @NonNull
  public final DDSwipeListView listView;

  private DdFragmentChatListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull DDSwipeListView listView) {
    this.rootLayout = rootLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdFragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise parent only supplies
   * LayoutParams during inflation.
   */
  @NonNull
  public static DdFragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChatListBinding bind(@NonNull View rootView) {
    // With a single required child there is no labelled block, so the missing-id check and the
    // throw are inline.
    int id = R.id.list_view;
    DDSwipeListView listView = ViewBindings.findChildViewById(rootView, id);
    if (listView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be the RelativeLayout root of this layout for this cast to succeed.
    return new DdFragmentChatListBinding((RelativeLayout) rootView, listView);
  }
}
