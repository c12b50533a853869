/*
 * Inflates a layout resource rooted at a LinearLayout and binds two ImageViews and a TextView
 * beneath it, also exposing the root as itemLayout. bind checks the children in the order icon,
 * thumbnail, file name, casting the root between the first two. It throws a NullPointerException
 * naming the first child it cannot find. The thumbnail is found by an id from the ConstraintLayout
 * library's R class rather than a numeric constant.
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
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdChattingBottomExtFileEtcItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView fileName;

  private DdChattingBottomExtFileEtcItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull LinearLayout itemLayout, @NonNull ImageView thumbnail,
      @NonNull TextView fileName) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.thumbnail = thumbnail;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdChattingBottomExtFileEtcItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493106, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdChattingBottomExtFileEtcItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, 2131297324);
      if (icon == null) {
        id = 2131297324;
        break missingId;
      }

      // itemLayout is the root cast, not a lookup. It runs after the icon check, so a missing icon
      // is reported before a wrong root type would raise ClassCastException.
      LinearLayout itemLayout = (LinearLayout) rootView;

      // If the icon is present but no child carries this id, id becomes R.id.image and the message
      // names that resource.
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.image);
      if (thumbnail == null) {
        id = R.id.image;
        break missingId;
      }

      TextView fileName = ViewBindings.findChildViewById(rootView, 2131304962);
      if (fileName == null) {
        id = 2131304962;
        break missingId;
      }

      return new DdChattingBottomExtFileEtcItemBinding((LinearLayout) rootView, icon, itemLayout,
          thumbnail, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
