/*
 * Binds the dd_fragment_chat_list_search layout, a LinearLayout root with a TextView and a
 * ListView, to typed fields. inflate produces the view tree, and bind resolves both children or
 * throws, naming the first id it could not find.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

public final class DdFragmentChatListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from R.id.titleText, a camel-case id, while resultList comes from result_list. Check the
   * id, not the field name, when editing the layout.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ListView resultList;

  private DdFragmentChatListSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull ListView resultList) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdFragmentChatListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it after
   * inflation.
   */
  @NonNull
  public static DdFragmentChatListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dd_fragment_chat_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdFragmentChatListSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // titleText is checked before result_list, so if both are missing the error names titleText.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.result_list;
      ListView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // Reached only once both lookups succeeded. The cast requires the layout's root to stay a
      // LinearLayout.
      return new DdFragmentChatListSearchBinding((LinearLayout) rootView, titleText, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
