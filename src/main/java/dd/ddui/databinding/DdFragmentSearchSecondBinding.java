/*
 * Wraps the second-level search layout R.layout.dd_fragment_search_second in an object with typed
 * references to its title, containers, empty-state text and result list. inflate builds the tree
 * and hands its root to bind. bind looks up five children by id in order and, if all exist, passes
 * them with the LinearLayout root to the private constructor. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public final class DdFragmentSearchSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchTitleLayout titleLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Private, so an instance always has all five views, as bind checks each before calling it.
   */
  private DdFragmentSearchSecondBinding(@NonNull LinearLayout rootView,
      @NonNull SearchTitleLayout titleLayout, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.frameLayout = frameLayout;
    this.relativeLayout = relativeLayout;
    this.emptyText = emptyText;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdFragmentSearchSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdFragmentSearchSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dd_fragment_search_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentSearchSecondBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // For example, if empty_text is absent, the three lookups before it succeed, id holds
    // R.id.empty_text when the block is left, and second_result_list is never searched.
    missingId: {
      // The id is second_title_layout, not title_layout, so the layout file must use that name.
      id = R.id.second_title_layout;
      SearchTitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The id is relativeLayout, spelled in camel case in the layout, not with underscores like
      // the others.
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The id is second_result_list while the field is resultList.
      id = R.id.second_result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root must be a LinearLayout or the
      // cast throws.
      return new DdFragmentSearchSecondBinding((LinearLayout) rootView, titleLayout, frameLayout,
          relativeLayout, emptyText, resultList);
    }
    // Builds the message from the resource name of whichever id was being searched when the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
