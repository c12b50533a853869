/*
 * Binds a LinearLayout-rooted layout to three required children: an avatar image plus name and
 * info texts. Callers obtain an instance either through inflate, which inflates the layout and
 * hands the root to bind, or through bind on an existing view. bind resolves the children in that
 * order and builds the instance only when all three are found.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemGroupmemberSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  private DdItemGroupmemberSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemGroupmemberSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form is the same as passing no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemGroupmemberSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root rather than the parent; the parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(2131493300, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemGroupmemberSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id at the lookup that failed, which the code after the block turns into a
    // resource name.
    missingId: {
      id = 2131302899;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131302900;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131302901;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      // infoText is checked last, so it is searched only after avatar and nameText were both
      // found.
      if (infoText == null) {
        break missingId;
      }

      return new DdItemGroupmemberSearchResultBinding((LinearLayout) rootView, avatar, nameText,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
