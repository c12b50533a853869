/*
 * Binds a RelativeLayout-rooted card layout to eleven required children, mixing text views, image
 * views, LinearLayouts and FrameLayouts. Most child IDs are numeric literals, but the first and
 * last lookups use ID constants from the constraintlayout library's R class. inflate inflates the
 * layout and hands its root to bind. bind checks the eleven children in field order and constructs
 * the instance only when every one is present, so all fields are non-null afterwards.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 物流卡片
 */
public final class DdItemMagicCardLogisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final FrameLayout detailFrame;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView footerText;

  private DdItemMagicCardLogisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentText, @NonNull LinearLayout statusLayout,
      @NonNull ImageView statusIcon, @NonNull FrameLayout iconFrame,
      @NonNull LinearLayout detailLayout, @NonNull TextView detailText,
      @NonNull ImageView detailIcon, @NonNull FrameLayout detailFrame,
      @NonNull ImageView arrowIcon, @NonNull TextView timeText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.statusLayout = statusLayout;
    this.statusIcon = statusIcon;
    this.iconFrame = iconFrame;
    this.detailLayout = detailLayout;
    this.detailText = detailText;
    this.detailIcon = detailIcon;
    this.detailFrame = detailFrame;
    this.arrowIcon = arrowIcon;
    this.timeText = timeText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdItemMagicCardLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdItemMagicCardLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflated root is returned, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(2131493304, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdItemMagicCardLogisticsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any of the eleven checks leaves id at the failed lookup's ID. For example, if
    // detailText (the sixth) is absent, the five lookups before it succeeded, the five after it
    // never run, and its ID is reported.
    missingId: {
      // The ID comes from the library's R class rather than an app literal, so the view must carry
      // that library-defined ID in the layout.
      id = R.id.content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = 2131297580;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131300974;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = 2131300975;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = 2131301181;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131301366;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = 2131302078;
      ImageView detailIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailIcon == null) {
        break missingId;
      }

      id = 2131302079;
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      id = 2131302081;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131303601;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The footerText field is looked up under the library's title ID; the field name and the ID
      // name differ, and the lookup goes by the ID.
      id = R.id.title;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new DdItemMagicCardLogisticsBinding((RelativeLayout) rootView, contentText,
          statusLayout, statusIcon, iconFrame, detailLayout, detailText, detailIcon, detailFrame,
          arrowIcon, timeText, footerText);
    }
    // getResourceName also resolves library IDs such as the content and title constants, so the
    // message carries their full names too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
