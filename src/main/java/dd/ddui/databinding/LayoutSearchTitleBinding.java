/*
 * Gives typed access to a RelativeLayout title bar holding a back image, nested layouts, an owner
 * name, a share image, a search input and a title text. inflate builds the tree and passes it to
 * bind, which checks seven children in a fixed order and stops at the first one missing. layout1
 * is the root itself rather than a found child, so it and getRoot() refer to the same view and no
 * missing-view error can name it.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSearchTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final ImageView shareTitle;

  @NonNull
  public final EditText txtSearch;

  @NonNull
  public final TextView txtTitle;

  private LayoutSearchTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull TextView ownerName,
      @NonNull ImageView shareTitle, @NonNull EditText txtSearch, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.back = back;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.ownerName = ownerName;
    this.shareTitle = shareTitle;
    this.txtSearch = txtSearch;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is lent to the inflater only for layout params. Attaching happens just below,
    // once, when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(2131494697, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131302913;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taken straight from the root with a cast and no null check, so this line never breaks out
      // of the block. A root of another type throws ClassCastException here, after back was found.
      RelativeLayout layout1 = (RelativeLayout) rootView;

      id = 2131302916;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = 2131302917;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = 2131302918;
      TextView ownerName = ViewBindings.findChildViewById(rootView, id);
      if (ownerName == null) {
        break missingId;
      }

      id = 2131302919;
      ImageView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = 2131302920;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = 2131302921;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutSearchTitleBinding((RelativeLayout) rootView, back, layout1, layout2,
          layout3, ownerName, shareTitle, txtSearch, txtTitle);
    }
    // id still holds the last id assigned before the break, so the message names exactly the
    // missing child: if back and layout2 exist but layout3 does not, it names layout3's id.
    // getResourceName throws Resources.NotFoundException for an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
