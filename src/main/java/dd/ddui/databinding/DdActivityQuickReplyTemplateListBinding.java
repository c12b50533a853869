/*
 * Binds the seven required children of one inflated layout, under a RelativeLayout root, into
 * final public fields. Both inflate methods funnel into bind, which can also be called on a root
 * inflated elsewhere. bind checks each id in order and throws a NullPointerException naming the
 * first child it cannot find. Several id values, those of comblist, header, ukList, uncomblist and
 * uncriMage, are the same ones DdActivityQuickReplyListBinding looks up, so both classes expect
 * those children under shared ids.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityQuickReplyTemplateListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addReplyTemplate;

  @NonNull
  public final RecyclerView comblist;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView ukList;

  @NonNull
  public final RelativeLayout uncomblist;

  @NonNull
  public final ImageView uncriMage;

  @NonNull
  public final TextView uncriText;

  private DdActivityQuickReplyTemplateListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addReplyTemplate, @NonNull RecyclerView comblist,
      @NonNull LinearLayout header, @NonNull RecyclerView ukList, @NonNull RelativeLayout uncomblist,
      @NonNull ImageView uncriMage, @NonNull TextView uncriText) {
    this.rootView = rootView;
    this.addReplyTemplate = addReplyTemplate;
    this.comblist = comblist;
    this.header = header;
    this.ukList = ukList;
    this.uncomblist = uncomblist;
    this.uncriMage = uncriMage;
    this.uncriText = uncriText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityQuickReplyTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent; the caller is left to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityQuickReplyTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually, so the parent provides layout params without
    // becoming the view handed to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed. The id bound here as
   * uncriText is the value DdActivityQuickReplyListBinding binds as uncriText1, so changing it in
   * the layouts affects both classes.
   */
  @NonNull
  public static DdActivityQuickReplyTemplateListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = 2131296429;
      TextView addReplyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (addReplyTemplate == null) {
        break missingId;
      }

      id = 2131302269;
      RecyclerView comblist = ViewBindings.findChildViewById(rootView, id);
      if (comblist == null) {
        break missingId;
      }

      id = 2131302270;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131302272;
      RecyclerView ukList = ViewBindings.findChildViewById(rootView, id);
      if (ukList == null) {
        break missingId;
      }

      id = 2131302273;
      RelativeLayout uncomblist = ViewBindings.findChildViewById(rootView, id);
      if (uncomblist == null) {
        break missingId;
      }

      id = 2131303633;
      ImageView uncriMage = ViewBindings.findChildViewById(rootView, id);
      if (uncriMage == null) {
        break missingId;
      }

      id = 2131303656;
      TextView uncriText = ViewBindings.findChildViewById(rootView, id);
      if (uncriText == null) {
        break missingId;
      }

      return new DdActivityQuickReplyTemplateListBinding((RelativeLayout) rootView,
          addReplyTemplate, comblist, header, ukList, uncomblist, uncriMage, uncriText);
    }
    // Reached only by a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
