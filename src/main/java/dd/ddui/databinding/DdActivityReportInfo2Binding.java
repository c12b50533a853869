/*
 * Binds a LinearLayout-rooted layout with seven required children found by id, plus header, which
 * reuses the root. inflate leads into bind, which checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. header is assigned between lookups,
 * but it can never cause that failure.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdActivityReportInfo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bot;

  @NonNull
  public final TextView cancelreport;

  @NonNull
  public final ImageView cimageView1;

  @NonNull
  public final TextView cname;

  @NonNull
  public final TextView ctag1;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  private DdActivityReportInfo2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView bot,
      @NonNull TextView cancelreport, @NonNull ImageView cimageView1, @NonNull TextView cname,
      @NonNull TextView ctag1, @NonNull LinearLayout header, @NonNull ScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bot = bot;
    this.cancelreport = cancelreport;
    this.cimageView1 = cimageView1;
    this.cname = cname;
    this.ctag1 = ctag1;
    this.header = header;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdActivityReportInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdActivityReportInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so the parent still sets layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131493075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast both for header and for the root field.
   */
  @NonNull
  public static DdActivityReportInfo2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = 2131298710;
      // This id value is the one DdActivityReportInfoBinding binds as cidbreason, and scrollView
      // and title also share id values with that class, so changing one of these ids in the
      // layouts affects both bindings.
      RecyclerView bot = ViewBindings.findChildViewById(rootView, id);
      if (bot == null) {
        break missingId;
      }

      id = 2131302514;
      TextView cancelreport = ViewBindings.findChildViewById(rootView, id);
      if (cancelreport == null) {
        break missingId;
      }

      id = 2131302519;
      ImageView cimageView1 = ViewBindings.findChildViewById(rootView, id);
      if (cimageView1 == null) {
        break missingId;
      }

      id = 2131302520;
      TextView cname = ViewBindings.findChildViewById(rootView, id);
      if (cname == null) {
        break missingId;
      }

      id = 2131302521;
      TextView ctag1 = ViewBindings.findChildViewById(rootView, id);
      if (ctag1 == null) {
        break missingId;
      }

      // The header is the root layout itself.
      LinearLayout header = (LinearLayout) rootView;

      id = 2131302828;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131303288;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DdActivityReportInfo2Binding((LinearLayout) rootView, bot, cancelreport,
          cimageView1, cname, ctag1, header, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
