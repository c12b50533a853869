/*
 * Exposes a layout with a RelativeLayout root and four required children, one ImageView and three
 * TextViews, as typed fields. Whether the view comes from an inflate overload or is handed
 * straight to bind, bind checks the children in field order and either builds the instance or
 * throws on the first one missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** @noinspection ALL*/
public final class EmojiManagerNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView manager;

  @NonNull
  public final TextView space;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView txtNum;

  private EmojiManagerNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView manager, @NonNull TextView space, @NonNull TextView tip,
      @NonNull TextView txtNum) {
    this.rootView = rootView;
    this.manager = manager;
    this.space = space;
    this.tip = tip;
    this.txtNum = txtNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiManagerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiManagerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned here is always the layout's own root, because attachment, when asked for,
    // is done by the addView below instead.
    View root = inflater.inflate(2131493558, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiManagerNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the first in
      // this sequence is reported.
      id = 2131298019;
      ImageView manager = ViewBindings.findChildViewById(rootView, id);
      if (manager == null) {
        break missingId;
      }

      id = 2131298022;
      TextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131298023;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = 2131298026;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the root to be a
      // RelativeLayout.
      return new EmojiManagerNavigationBinding((RelativeLayout) rootView, manager, space, tip,
          txtNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
