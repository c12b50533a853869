/*
 * Binds the quick-reply page layout: a FrameLayout root holding a header with title and subtitle,
 * an ExpandableListView, a footer and a RecyclerView. The inflate overloads create the tree
 * unattached and pass it to bind. bind resolves six children in a fixed order, header first and
 * RecyclerView last, and throws naming the first one absent. container is not a separate child; it
 * is the same object as the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdChattingBottomQuickReplyPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ExpandableListView expandableList;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout container;

  private DdChattingBottomQuickReplyPageBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ExpandableListView expandableList,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.expandableList = expandableList;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomQuickReplyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomQuickReplyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping the inflater from attaching means root is the page's FrameLayout rather than the
    // parent; it is added by hand afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dd_chatting_bottom_quick_reply_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomQuickReplyPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in order and stop at the first missing view. For example, if titleText
      // is absent, subtitleText and the later views are never searched, and the message names
      // titleText.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.expandableList;
      ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
      if (expandableList == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The container is the root layout itself.
      FrameLayout container = (FrameLayout) rootView;

      // rootView and container are passed as the same FrameLayout, so getRoot() and container
      // always return one object; changing one changes the other.
      return new DdChattingBottomQuickReplyPageBinding((FrameLayout) rootView, headerLayout,
          titleText, subtitleText, expandableList, footerLayout, recyclerView, container);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
