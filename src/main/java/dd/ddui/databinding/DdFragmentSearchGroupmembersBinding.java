/*
 * Wraps the group member search layout R.layout.dd_fragment_search_groupmembers in an object with
 * typed references to an ImageView, a ListView, a LinearLayout and a SearchTitleLayout. inflate
 * builds the tree and passes its root to bind. bind checks the four children in order and either
 * constructs the object with the LinearLayout root or throws a NullPointerException naming the
 * first missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public final class DdFragmentSearchGroupmembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ListView memberList;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SearchTitleLayout titleLayout;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private DdFragmentSearchGroupmembersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ListView memberList,
      @NonNull LinearLayout contentLayout, @NonNull SearchTitleLayout titleLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.memberList = memberList;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentSearchGroupmembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentSearchGroupmembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; addView below does that, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.dd_fragment_search_groupmembers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentSearchGroupmembersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // For example, if member_list is missing, the avatar_image lookup succeeds, id is left as
    // R.id.member_list, and the last two ids are never searched.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.member_list;
      ListView memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The id is group_members_title_layout while the field is titleLayout, so search the layout
      // file by the id.
      id = R.id.group_members_title_layout;
      SearchTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if the inflated root has another
      // type.
      return new DdFragmentSearchGroupmembersBinding((LinearLayout) rootView, avatarImage,
          memberList, contentLayout, titleLayout);
    }
    // Turns the failing integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
