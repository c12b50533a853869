/*
 * Binds the views of one inflated layout, a RelativeLayout root with ten required children, into
 * final public fields so callers can reach them without repeated lookups. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or pass a root
 * inflated elsewhere straight to bind. bind looks up each child by id in a fixed order and builds
 * the object only when every one is found. The first absent child aborts with a
 * NullPointerException naming that id's resource. The instance holds nothing beyond these
 * references and the root returned by getRoot.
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

/**
 * Each instance wraps exactly one inflated copy of the layout; the fields are final, so a fresh
 * binding is needed whenever the layout is inflated again.
 */
public final class DdActivityQuickReplyListBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addReply;

  @NonNull
  public final ImageView addReplyList;

  @NonNull
  public final RecyclerView comblist;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView ukList;

  @NonNull
  public final RelativeLayout uncomblist;

  @NonNull
  public final ImageView uncriMage;

  @NonNull
  public final TextView uncriText;

  @NonNull
  public final TextView uncriText1;

  private DdActivityQuickReplyListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addReply, @NonNull ImageView addReplyList,
      @NonNull RecyclerView comblist, @NonNull LinearLayout header, @NonNull TextView title,
      @NonNull RecyclerView ukList, @NonNull RelativeLayout uncomblist,
      @NonNull ImageView uncriMage, @NonNull TextView uncriText, @NonNull TextView uncriText1) {
    this.rootView = rootView;
    this.addReply = addReply;
    this.addReplyList = addReplyList;
    this.comblist = comblist;
    this.header = header;
    this.title = title;
    this.ukList = ukList;
    this.uncomblist = uncomblist;
    this.uncriMage = uncriMage;
    this.uncriText = uncriText;
    this.uncriText1 = uncriText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: no layout params come from a parent and nothing is attached, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DdActivityQuickReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so the parent
   * still supplies layout params while bind receives the layout's own root rather than the parent.
   * With attachToParent true the parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DdActivityQuickReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493069, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's root, a RelativeLayout, or the cast in the
   * constructor call throws ClassCastException. The lookup order decides which id gets reported:
   * if both header and title are missing, only header's id appears in the message.
   */
  @NonNull
  public static DdActivityQuickReplyListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = 2131302267;
      TextView addReply = ViewBindings.findChildViewById(rootView, id);
      if (addReply == null) {
        break missingId;
      }

      id = 2131302268;
      ImageView addReplyList = ViewBindings.findChildViewById(rootView, id);
      if (addReplyList == null) {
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

      id = 2131302271;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = 2131303645;
      TextView uncriText = ViewBindings.findChildViewById(rootView, id);
      if (uncriText == null) {
        break missingId;
      }

      id = 2131303656;
      TextView uncriText1 = ViewBindings.findChildViewById(rootView, id);
      if (uncriText1 == null) {
        break missingId;
      }

      return new DdActivityQuickReplyListBinding((RelativeLayout) rootView, addReply, addReplyList,
          comblist, header, title, ukList, uncomblist, uncriMage, uncriText, uncriText1);
    }
    // getResourceName turns the integer id into its package-qualified resource name for the
    // message; the thrown type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
