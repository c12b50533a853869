/*
 * Gives typed access to one page of the emoji board: a RelativeLayout root with an emoji
 * RecyclerView, an icon, a label and a footer LinearLayout. Inflation optionally attaches the page
 * to a parent and then delegates to bind. bind checks the four children in order and throws
 * NullPointerException naming the first missing one, or wraps them all in a new binding. Callers
 * fill emojiList through its adapter and show or hide footerLayout by reference, with no repeated
 * findViewById calls.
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
 * Panel page in Emoji board
 */
public final class LayoutEmojiBoardPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The constructor is private, so each binding comes from bind with all four children already
   * verified.
   */
  private LayoutEmojiBoardPanelBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView emojiList, @NonNull ImageView iconImage, @NonNull TextView labelText,
      @NonNull LinearLayout footerLayout) {
    this.rootLayout = rootLayout;
    this.emojiList = emojiList;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutEmojiBoardPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static LayoutEmojiBoardPanelBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the page root itself. Attaching happens only
    // through the explicit addView, which needs a non-null parent.
    View root = layoutInflater.inflate(2131494633, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiBoardPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: list, icon, label, footer. If several views are missing, only
    // the first in this order is reported. For example, with both the icon and the footer absent,
    // the message names the icon's resource.
    missingId: {
      id = 2131298013;
      RecyclerView emojiList = ViewBindings.findChildViewById(rootView, id);
      if (emojiList == null) {
        break missingId;
      }

      id = 2131298014;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131298027;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131301150;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // every child was found.
      return new LayoutEmojiBoardPanelBinding((RelativeLayout) rootView, emojiList, iconImage,
          labelText, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
